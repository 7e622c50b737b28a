/*
 * Returns true for every touch on the wallpaper content view, so that view consumes all its touch
 * events.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener4 implements View.OnTouchListener {
    final WallpaperViewController controller;

    ConsumeTouchListener4(WallpaperViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
