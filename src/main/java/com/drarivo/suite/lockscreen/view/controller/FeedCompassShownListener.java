package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The flashlight page opened from the lock screen menu keeps its compass visible once it has
 * faded in.
 */
class FeedCompassShownListener extends AnimatorListenerAdapter {
    final LockScreenViewController owner;

    FeedCompassShownListener(LockScreenViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.feedController != null && owner.feedController.compassView != null) {
            owner.feedController.compassView.setVisibility(View.VISIBLE);
        }
    }
}
