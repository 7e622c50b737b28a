/*
 * When its animation finishes or is canceled, sets the locker news tips box to GONE, so the box
 * takes no layout space and gets no touches.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLockerNewsTipsListenerThree extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideLockerNewsTipsListenerThree(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.lockerNewsTipsBox.setVisibility(View.GONE);
    }
}
