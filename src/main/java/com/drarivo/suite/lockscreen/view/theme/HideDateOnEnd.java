/*
 * Animator callback that sets the owning DateThemeView's description to INVISIBLE when its
 * fade-out ends; ShowDateOnStart reverses this.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideDateOnEnd extends AnimatorListenerAdapter {
    final DateThemeView owner;

    HideDateOnEnd(DateThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.descriptionView.setVisibility(View.INVISIBLE);
    }
}
