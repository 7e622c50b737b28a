/*
 * Listener on the content box slide-up. keepOpen stays true while the animation runs; at the end,
 * the description field stops being focusable and the host display is shown.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FocusAnimListener extends AnimatorListenerAdapter {
    FocusAnimListener(AnimateSwapRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Cleared again in onAnimationEnd, after focus and display are settled.
        parent.controller.keepOpen = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both flags are cleared, so neither key nor touch focus reaches the field afterwards.
        parent.controller.descriptionEdit.setFocusable(false);
        parent.controller.descriptionEdit.setFocusableInTouchMode(false);
        parent.controller.getHost().setDisplayShown(true);
        parent.controller.keepOpen = false;
    }

    final AnimateSwapRunnable parent;
}
