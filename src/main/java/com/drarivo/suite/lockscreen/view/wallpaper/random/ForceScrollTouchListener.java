/*
 * Calls setInterceptDisabled(true) on the preview view for every touch it receives. It returns
 * false, so the touched view still handles the event itself.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.MotionEvent;
import android.view.View;

class ForceScrollTouchListener implements View.OnTouchListener {

    final WallpaperRandomPreviewView view;

    ForceScrollTouchListener(WallpaperRandomPreviewView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.setInterceptDisabled(true);
        return false;
    }
}
