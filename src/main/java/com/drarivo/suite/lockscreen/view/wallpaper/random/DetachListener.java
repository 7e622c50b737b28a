/*
 * Turns the preview view's sensor off when the view leaves the window; attaching does nothing, so
 * this listener never switches the sensor back on.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class DetachListener implements View.OnAttachStateChangeListener {

    final WallpaperRandomPreviewView view;

    DetachListener(WallpaperRandomPreviewView view){
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        view.setSenserEnable(false);
    }
}
