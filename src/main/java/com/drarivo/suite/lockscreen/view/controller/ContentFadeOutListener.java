/*
 * Tracks the content view's fade-out on the owner. The owner's animating flag is raised when the
 * fade starts. It is cleared only after the view has been made transparent and GONE at the end.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ContentFadeOutListener extends AnimatorListenerAdapter {
    final WallpaperRootController owner;

    ContentFadeOutListener(WallpaperRootController wallpaperRootController) {
        this.owner = wallpaperRootController;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.contentView.setAlpha(0.f);
        owner.contentView.setVisibility(View.GONE);
        owner.animating = false;
    }
}
