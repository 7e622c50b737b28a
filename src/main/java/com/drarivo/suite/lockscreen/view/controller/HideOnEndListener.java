/*
 * Animator listener that sets the controller's pull-down box to GONE when its animation ends;
 * Android animators also call onAnimationEnd after a cancel.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {
    final LockerNewsController outer;

    HideOnEndListener(LockerNewsController lockerNewsController) {
        this.outer = lockerNewsController;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        outer.pullDownBox.setVisibility(View.GONE);
    }
}
