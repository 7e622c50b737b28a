package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the danmaku background mask VISIBLE as soon as an animation starts, so the mask is already
 * on screen for the whole animation; HideViewAnimatorListener sets it back to GONE when its
 * animation ends.
 */
class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    final LockScreenViewController controller;

    ShowViewAnimatorListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.danmakuBgMask.setVisibility(View.VISIBLE);
    }
}
