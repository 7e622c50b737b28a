/*
 * Holds the controller's animating flag true while the fade-out started on window detach runs,
 * reaching the controller through the window listener; hide skips its own animation while the flag
 * is set.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DetachAnimationListener extends AnimatorListenerAdapter {

    final WindowAttachListener windowListener;

    DetachAnimationListener(WindowAttachListener windowListener) {
        this.windowListener = windowListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        windowListener.controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        windowListener.controller.animating = false;
    }
}
