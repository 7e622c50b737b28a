/*
 * Animator listener for the category detail view's fade-out. When the fade ends it leaves the view
 * fully transparent and GONE, so it stops taking layout space. The start callback does nothing.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CategoryFadeOutListener extends AnimatorListenerAdapter {
    final WallpaperRootController owner;

    CategoryFadeOutListener(WallpaperRootController wallpaperRootController) {
        this.owner = wallpaperRootController;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.categoryDetailView.setAlpha(0.f);
        owner.categoryDetailView.setVisibility(View.GONE);
    }
}
