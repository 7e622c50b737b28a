/*
 * Sets the locker news tips box to GONE at the end of the animation. A canceled animation also
 * reaches onAnimationEnd, so the box still ends up hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLockerNewsTipsListenerTwo extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideLockerNewsTipsListenerTwo(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.lockerNewsTipsBox.setVisibility(View.GONE);
    }
}
