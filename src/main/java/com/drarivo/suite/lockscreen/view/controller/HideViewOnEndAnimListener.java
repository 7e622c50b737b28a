/*
 * Sets the random wallpaper view's close image to GONE at animation end, so it leaves layout
 * whether the animation finished or was cancelled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewOnEndAnimListener extends AnimatorListenerAdapter {
    final WallpaperRandomViewController controller;

    HideViewOnEndAnimListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.closeImage.setVisibility(View.GONE);
    }
}
