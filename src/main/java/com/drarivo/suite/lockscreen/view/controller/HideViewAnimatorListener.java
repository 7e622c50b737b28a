/*
 * Sets the danmaku background mask to GONE when its animation ends; ShowViewAnimatorListener makes
 * the same mask VISIBLE at animation start.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {

    final LockScreenViewController controller;

    HideViewAnimatorListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.danmakuBgMask.setVisibility(View.GONE);
    }
}
