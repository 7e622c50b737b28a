/*
 * When the description fade-out in Theme19View's share setup ends, sets the description INVISIBLE,
 * so it stays hidden while keeping its layout space.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Theme19ImageHideListener extends AnimatorListenerAdapter {

    private final Theme19View view;

    Theme19ImageHideListener(Theme19View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.descriptionView.setVisibility(View.INVISIBLE);
    }
}
