/*
 * For LinesThemeView, sets the description to INVISIBLE once its fade-out ends; it stays that way
 * until ShowViewOnStart runs.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewOnEnd extends AnimatorListenerAdapter {
    final LinesThemeView owner;

    HideViewOnEnd(LinesThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.descriptionView.setVisibility(View.INVISIBLE);
    }
}
