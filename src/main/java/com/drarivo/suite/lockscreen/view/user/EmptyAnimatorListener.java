/*
 * Animator listener handed to the fade-in in AttachAnimationListener; both of its callbacks are
 * empty, so it only holds a reference to the listener that created it.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EmptyAnimatorListener extends AnimatorListenerAdapter {
    final AttachAnimationListener owner;

    EmptyAnimatorListener(AttachAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
