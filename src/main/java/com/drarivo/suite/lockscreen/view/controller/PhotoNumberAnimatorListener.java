/*
 * Locks a PhotoNumberLockController's number pad while its indicator shake animation runs, so no
 * digits can be typed until the shake finishes.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhotoNumberAnimatorListener extends AnimatorListenerAdapter {
    final PhotoNumberLockController owner;

    PhotoNumberAnimatorListener(PhotoNumberLockController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.numberView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the dots before input returns means a wrong entry is fully discarded and the
        // next attempt starts from an empty indicator.
        owner.indicator.reset();
        owner.numberView.setEnabled(true);
    }
}
