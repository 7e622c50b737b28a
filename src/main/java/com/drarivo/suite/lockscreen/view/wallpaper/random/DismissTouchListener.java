/*
 * Dismisses the guide overlay on its first touch: it keeps the parents from intercepting, records
 * that the tips were seen so the guide stays hidden later, hides the guide box and consumes the
 * event.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

class DismissTouchListener
        implements android.view.View.OnTouchListener
{
    final WallpaperRandomContentViewController controller;

    DismissTouchListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        controller.requestDisallowInterceptTouchEvent(true);
        LockerSettings.setWallpaperRandomDeclareTipsDone();
        controller.guideBox.setVisibility(8);
        return true;
    }
}
