package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Finishes animateIn: the back button and description end fully shown and the view in place, also
 * when the animation was cancelled midway.
 */
class ShowAnimationListener extends AnimatorListenerAdapter {
    final WallpaperContributeContentController owner;
    final View view;

    ShowAnimationListener(WallpaperContributeContentController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.backButton.setAlpha(1f);
        owner.descEditText.setAlpha(1f);
        view.setTranslationY(0);
    }
}
