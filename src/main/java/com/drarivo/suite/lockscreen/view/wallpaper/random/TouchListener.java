/*
 * Touch listener that calls setInterceptDisallowed(false) on every event and returns false, so the
 * event is not consumed and normal touch handling continues.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener{

    final WallpaperRandomLovedViewController owner;

    TouchListener(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.setInterceptDisallowed(false);
        return false;
    }
}
