/*
 * Makes the owning DateThemeView's description VISIBLE as soon as its fade-in starts, reversing
 * HideDateOnEnd.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowDateOnStart extends AnimatorListenerAdapter {
    final DateThemeView owner;

    ShowDateOnStart(DateThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.descriptionView.setVisibility(View.VISIBLE);
    }
}
