/*
 * Keeps the flashlight controller's animating flag true while the attach fade-in runs, reaching it
 * through the AttachStateListener that created it, so hide waits until that fade has ended.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimStateListener extends AnimatorListenerAdapter {
    final AttachStateListener owner;

    AnimStateListener(AttachStateListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.owner.animating = true;
    }
}
