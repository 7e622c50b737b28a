/*
 * Calls setInterceptDisabled(true) on the preview view for every touch, and returns false so the
 * touched view still gets the event.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final WallpaperRandomPreviewView view;

    ScrollTouchListener(WallpaperRandomPreviewView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.setInterceptDisabled(true);
        return false;
    }
}
