/*
 * Decides on each touch whether interception is allowed: with an empty card box the controller's
 * parents are blocked from intercepting, and with cards they may intercept again. It returns
 * false, so the touched view still handles the event.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptListener
        implements android.view.View.OnTouchListener
{
    final WallpaperRandomContentViewController controller;

    TouchInterceptListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if (controller.cardBox.getChildCount() == 0)
        {
            controller.requestDisallowInterceptTouchEvent(true);
        } else
        {
            controller.requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
