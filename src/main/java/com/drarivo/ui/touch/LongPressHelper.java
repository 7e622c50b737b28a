/*
 * Thin wrapper around a TapGestureDetector built from the context. The listener from the
 * constructor or from setOnLongPressListener is registered as that detector's long-press listener,
 * and handleTouchEvent forwards each event and returns the detector's answer.
 */
package com.drarivo.ui.touch;

import android.content.Context;
import android.view.MotionEvent;

import com.drarivo.ui.gesture.TapGestureDetector;

/**
 * 长按识别，长按时回调手指位置
 */
public class LongPressHelper {

    private final TapGestureDetector detector;

    public LongPressHelper(Context context, TapGestureDetector.TapListener listener) {
        detector = new TapGestureDetector(context);
        setOnLongPressListener(listener);
    }

    public void setOnLongPressListener(TapGestureDetector.TapListener listener) {
        detector.setLongPressListener(listener);
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
