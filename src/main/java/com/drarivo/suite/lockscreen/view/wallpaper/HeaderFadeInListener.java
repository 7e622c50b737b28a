package com.drarivo.suite.lockscreen.view.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the header fully shown once its fade-in ends, also when the fade was cancelled midway.
 */
class HeaderFadeInListener extends AnimatorListenerAdapter {
    final WallpaperContentViewController controller;

    HeaderFadeInListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.topBarView.setAlpha(1.0f);
        controller.backImage.setAlpha(1.0f);
    }
}
