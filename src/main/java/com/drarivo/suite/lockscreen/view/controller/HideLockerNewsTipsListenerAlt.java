/*
 * Hides the locker news tips box with GONE when the animation ends. This also happens after a
 * cancel, since onAnimationEnd follows onAnimationCancel.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLockerNewsTipsListenerAlt extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideLockerNewsTipsListenerAlt(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.lockerNewsTipsBox.setVisibility(View.GONE);
    }
}
