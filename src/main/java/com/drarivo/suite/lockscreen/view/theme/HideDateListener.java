/*
 * Sets the New Year theme's description view to INVISIBLE after the 200 ms fade-out started by
 * hideDateForShare completes.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideDateListener extends AnimatorListenerAdapter {

    private final NewYearThemeView owner;

    HideDateListener(NewYearThemeView newYearThemeView) {
        owner = newYearThemeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.descriptionView.setVisibility(View.INVISIBLE);
    }
}
