/*
 * When the description fade-out in Theme18View's share setup ends, sets the description INVISIBLE,
 * so it stays hidden but keeps its layout space.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Theme18ImageHideListener extends AnimatorListenerAdapter {

    private final Theme18View view;

    Theme18ImageHideListener(Theme18View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.descriptionView.setVisibility(View.INVISIBLE);
    }
}
