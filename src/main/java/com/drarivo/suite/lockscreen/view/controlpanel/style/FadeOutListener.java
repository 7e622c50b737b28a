/*
 * Hides the tip view completely once its fade-out ends, including a cancelled fade, since cancel
 * also reports the end.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.style;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutListener extends AnimatorListenerAdapter {
    final StylePanel panel;

    FadeOutListener(StylePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.tipsView.setVisibility(View.GONE);
    }
}
