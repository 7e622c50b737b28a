/*
 * Listener for the 200ms description fade-out in bindViews; it sets the description INVISIBLE once
 * the fade ends, so it stays hidden afterwards.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {
    final DateThemeView2 owner;

    HideOnEndListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    public void onAnimationEnd(Animator paramAnimator) {
        this.owner.descriptionView.setVisibility(View.INVISIBLE);
    }
}
