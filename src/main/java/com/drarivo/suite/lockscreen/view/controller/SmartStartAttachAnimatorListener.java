/*
 * Keeps the smart-start controller's animating flag true for the whole attach fade-in, reaching
 * the controller through the attach listener's owner, so hide() is ignored until the fade-in ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SmartStartAttachAnimatorListener extends AnimatorListenerAdapter {
    final SmartStartAttachListener owner;

    SmartStartAttachAnimatorListener(SmartStartAttachListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.animating = false;
    }
}
