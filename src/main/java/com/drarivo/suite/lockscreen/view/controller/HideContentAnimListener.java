/*
 * Animator listener that sets the random wallpaper view's contribute text to GONE when the
 * animation ends; this also runs after a cancel, since the animator calls onAnimationEnd then too.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideContentAnimListener extends AnimatorListenerAdapter {
    final WallpaperRandomViewController controller;

    HideContentAnimListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.contributeText.setVisibility(View.GONE);
    }
}
