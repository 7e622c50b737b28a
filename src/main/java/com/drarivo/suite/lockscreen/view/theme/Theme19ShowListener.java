/*
 * Makes Theme19View's description visible when its fade-in starts, undoing the INVISIBLE state the
 * share setup's fade-out left.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Theme19ShowListener extends AnimatorListenerAdapter {

    private final Theme19View view;

    Theme19ShowListener(Theme19View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.descriptionView.setVisibility(View.VISIBLE);
    }
}
