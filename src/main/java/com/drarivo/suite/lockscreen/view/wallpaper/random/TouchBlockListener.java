/*
 * Swallows every touch on its view: it asks the controller's parents not to intercept, posts a
 * TouchBlockedEvent on the shared bus and returns true so no later handler sees the event.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.TouchBlockedEvent;

class TouchBlockListener
        implements android.view.View.OnTouchListener
{
    final WallpaperRandomContentViewController controller;

    TouchBlockListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        controller.requestDisallowInterceptTouchEvent(true);
        BusProvider.getBus().post(new TouchBlockedEvent());
        return true;
    }
}
