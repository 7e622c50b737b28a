/*
 * Makes the owning LinesThemeView's description VISIBLE as soon as its fade-in starts, reversing
 * HideViewOnEnd.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowViewOnStart extends AnimatorListenerAdapter {
    final LinesThemeView owner;

    ShowViewOnStart(LinesThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.descriptionView.setVisibility(View.VISIBLE);
    }
}
