/*
 * Keeps the joke page's animating flag set while the show fade-in runs, so hide() ignores calls
 * until the fade ends. It reaches the controller through the attach listener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {

    final AttachStateListener2 owner;

    ShowAnimatorListener(AttachStateListener2 viewController){
        owner = viewController;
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
