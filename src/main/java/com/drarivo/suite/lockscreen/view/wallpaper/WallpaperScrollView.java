/*
 * ScrollView whose touch handling cannot throw out of onTouchEvent and which keeps touches from
 * its children while detached. A Throwable from ScrollView's own handling is reported through
 * MobclickAgent and the event counted as handled, while interception goes to ScrollView only while
 * the attach callbacks have set attachedToWindow.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.umeng.analytics.MobclickAgent;

public class WallpaperScrollView extends ScrollView{

    private boolean  attachedToWindow;

    public WallpaperScrollView(Context context) {
        super(context);
    }
    public WallpaperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable t) {
            MobclickAgent.reportError(getContext(), "WallpaperScrollView onTouchEvent report error =" + t.toString());
        }

        // Reached only after a caught Throwable; returning true still claims the event.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (attachedToWindow) {
            return super.onInterceptTouchEvent(ev);
        }

        // While detached, every event is intercepted, so children receive none.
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
