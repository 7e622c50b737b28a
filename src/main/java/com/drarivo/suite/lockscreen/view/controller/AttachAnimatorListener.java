/*
 * Keeps the controller's animating flag true while the attach fade-in runs, reaching the
 * controller through the owning AttachStateListener4.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AttachAnimatorListener extends AnimatorListenerAdapter{

    final AttachStateListener4 parent;

    AttachAnimatorListener(AttachStateListener4 parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        parent.controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared only on a normal end; a cancelled animation also ends here through
        // AnimatorListenerAdapter.
        parent.controller.animating = false;
    }
}
