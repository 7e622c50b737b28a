/*
 * Locks a LockNumberController's number pad for the length of an animation: input is disabled when
 * the animation starts and enabled again when it ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NumberAnimatorListener extends AnimatorListenerAdapter {
    final LockNumberController owner;

    NumberAnimatorListener(LockNumberController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.numberView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The indicator is cleared before input comes back, so the next entry starts with no dots
        // shown.
        owner.indicator.reset();
        owner.numberView.setEnabled(true);
    }
}
