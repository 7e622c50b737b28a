/*
 * Tracks the login view's fade-out on the owner. The animating flag is raised at the start. It is
 * cleared once the view has been set transparent and GONE at the end, so showContentAnimated
 * leaves it fully hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginFadeOutListener extends AnimatorListenerAdapter {
    final WallpaperRootController owner;

    LoginFadeOutListener(WallpaperRootController wallpaperRootController) {
        this.owner = wallpaperRootController;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.loginView.setAlpha(0.f);
        owner.loginView.setVisibility(View.GONE);
        owner.animating = false;
    }
}
