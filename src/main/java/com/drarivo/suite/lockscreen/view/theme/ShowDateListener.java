/*
 * Sets the description view to VISIBLE at the start of the 450 ms fade-in in showDateAfterShare,
 * undoing HideDateListener so that the fade can be seen.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowDateListener extends AnimatorListenerAdapter {

    private final NewYearThemeView owner;

    ShowDateListener(NewYearThemeView newYearThemeView) {
        owner = newYearThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.descriptionView.setVisibility(View.VISIBLE);
    }
}
