package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tracks the fade-out started by SmartStartViewController.hide: at the start it raises the
 * animating flag, which makes further hide calls do nothing. At the end it removes the root view
 * from the container and the controller from the host, then drops the flag.
 */
class SmartStartAnimatorListener extends AnimatorListenerAdapter {
    final SmartStartViewController owner;

    SmartStartAnimatorListener(SmartStartViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.getContainer().removeView(owner.rootView);
        owner.getHost().removeView(owner);
        owner.animating = false;
    }
}
