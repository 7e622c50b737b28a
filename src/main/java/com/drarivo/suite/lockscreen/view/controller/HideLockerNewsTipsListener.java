/*
 * Sets the locker news tips box to GONE once its animation ends. Because onAnimationEnd also fires
 * after a cancel, the box is hidden even when the animation is cut short.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLockerNewsTipsListener extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideLockerNewsTipsListener(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.lockerNewsTipsBox.setVisibility(View.GONE);
    }
}
