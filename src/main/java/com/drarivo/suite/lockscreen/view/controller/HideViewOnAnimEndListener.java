/*
 * Animator listener that sets the close image to GONE when the animation ends; it also runs after
 * a cancel, since onAnimationEnd follows onAnimationCancel.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewOnAnimEndListener extends AnimatorListenerAdapter {
    final WallpaperRandomViewController controller;

    HideViewOnAnimEndListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.closeImage.setVisibility(View.GONE);
    }
}
