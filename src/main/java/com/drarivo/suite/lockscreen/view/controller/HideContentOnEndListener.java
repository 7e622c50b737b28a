/*
 * Sets the random wallpaper view's contribute text to GONE at animation end, so the text leaves
 * layout once the animation stops, whether it finished or was cancelled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideContentOnEndListener extends AnimatorListenerAdapter {
    final WallpaperRandomViewController controller;

    HideContentOnEndListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.contributeText.setVisibility(View.GONE);
    }
}
