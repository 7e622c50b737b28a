/*
 * Tells the loved card view's loved listener, when one is set, that the animation this listens to
 * has ended; the animation's start is ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LovedAnimationListener extends AnimatorListenerAdapter {

    final WallpaperRandomCardLovedView cardView;
    LovedAnimationListener(WallpaperRandomCardLovedView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cardView.lovedListener != null) cardView.lovedListener.onLovedAnimationEnd();
    }
}
