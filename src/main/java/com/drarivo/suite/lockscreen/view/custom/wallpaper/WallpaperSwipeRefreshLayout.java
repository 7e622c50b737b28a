/*
 * A swipe-to-refresh container that records whether it is attached to a window, intercepts every
 * touch while detached, and sends anything thrown by the base touch handling to the analytics
 * error reporter instead of letting it propagate.
 */
package com.drarivo.suite.lockscreen.view.custom.wallpaper;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;

public class WallpaperSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Starts false, so a view that was never attached intercepts all events.
     */
    private boolean attached;

    public WallpaperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WallpaperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }


    // While detached, all touch events are intercepted.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return attached ? super.onInterceptTouchEvent(ev) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starting true means that if the base handler throws, the event still counts as consumed.
        boolean ret = true;
        try {
            ret = super.onTouchEvent(event);
        } catch (Throwable e) {
            MobclickAgent.reportError(getContext(), "WallpaperSwipeRefreshLayout onTouchEvent report error =" + e.toString());
        }
        return ret;
    }
}
