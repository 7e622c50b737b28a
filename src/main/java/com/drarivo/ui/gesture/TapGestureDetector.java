/*
 * Wraps a platform GestureDetector that calls back into this object, and turns its double-tap,
 * long-press and fling events into a callback that carries only the touch point. Callers feed
 * events through onTouchEvent. Any of the three listeners may be null, and that gesture is then
 * ignored.
 */
package com.drarivo.ui.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势识别：双击、长按、快速滑动，各自回调一个 TapListener，参数为手指位置
 */
public class TapGestureDetector extends GestureDetector.SimpleOnGestureListener {

    public interface TapListener {
        void onTap(PointF point);
    }

    private final GestureDetector detector;
    TapListener doubleTapListener;
    TapListener longPressListener;
    TapListener flingListener;

    public TapGestureDetector(Context context) {
        detector = new GestureDetector(context, this);
    }

    public void setFlingListener(TapListener listener) {
        this.flingListener = listener;
    }

    public void setLongPressListener(TapListener listener) {
        this.longPressListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private static void notify(TapListener listener, MotionEvent event) {
        if (listener != null && event != null) {
            listener.onTap(new PointF(event.getX(), event.getY()));
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes onTouchEvent report each down as handled, so a view that passes on
        // that result keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        notify(doubleTapListener, e);
        // Reports the double tap as handled only when a listener exists.
        return doubleTapListener != null;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        notify(longPressListener, e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling reports where it ended, from the second event.
        notify(flingListener, e2);
        return flingListener != null;
    }
}
