/*
 * Makes Theme18View's description and border visible when the description fade-in starts, since
 * the share setup left both INVISIBLE; the fade then raises their alpha from where it was.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Theme18ShowListener extends AnimatorListenerAdapter {

    private final Theme18View view;

    Theme18ShowListener(Theme18View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.descriptionView.setVisibility(View.VISIBLE);

        view.borderView.setVisibility(View.VISIBLE);
    }
}
