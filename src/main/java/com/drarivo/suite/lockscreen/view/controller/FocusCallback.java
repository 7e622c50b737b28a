/*
 * View listener for a child view of the random wallpaper screen; showing does nothing, and hiding
 * fades the root view in over 260 ms and gives it focus back.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class FocusCallback implements BaseViewController.ViewListener {
    final WallpaperRandomViewController controller;

    FocusCallback(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onShown(View v) {

    }

    @Override
    public void onHidden(View v) {
        ViewAnimations.fadeIn(controller.rootView, 260L, null);
        controller.rootView.requestFocus();
    }
}
