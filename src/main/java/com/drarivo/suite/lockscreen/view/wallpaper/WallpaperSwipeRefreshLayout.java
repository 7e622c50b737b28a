/*
 * SwipeRefreshLayout guarded the same way as WallpaperScrollView. Any Throwable from the layout's
 * normal touch handling is sent to MobclickAgent with its text and the event is treated as
 * consumed, and interception is left to SwipeRefreshLayout only while attachedToWindow is true.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;

public class WallpaperSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean  attachedToWindow;

    public WallpaperSwipeRefreshLayout(Context context) {
        super(context);
    }
    public WallpaperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable t) {
            MobclickAgent.reportError(getContext(), "WallpaperSwipeRefreshLayout onTouchEvent report error =" + t.toString());
        }

        // Only reached when the super call threw; true keeps the event from passing on.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (attachedToWindow) {
            return super.onInterceptTouchEvent(ev);
        }

        // Detached state intercepts everything, so neither children nor the refresh gesture see
        // the event.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }
}
