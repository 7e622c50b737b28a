/*
 * Consumes every touch on the view it is set on by returning true, so the auto-scrolling wallpaper
 * list cannot be dragged or tapped.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {

    final SubscribeWallpaperFragment fragment;

    TouchBlockListener(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
