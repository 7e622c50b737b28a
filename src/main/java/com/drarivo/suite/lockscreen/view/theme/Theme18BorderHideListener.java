/*
 * Hides Theme18View's border once its fade-out ends; INVISIBLE rather than GONE keeps the border's
 * space in the layout, so nearby views do not shift.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Theme18BorderHideListener extends AnimatorListenerAdapter {

    private final Theme18View view;

    Theme18BorderHideListener(Theme18View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.borderView.setVisibility(View.INVISIBLE);
    }
}
