/*
 * Hides the smart start tips box with GONE once the animation ends. This also happens after a
 * cancel, because onAnimationEnd follows onAnimationCancel.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideSmartStartTipsListenerAlt extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideSmartStartTipsListenerAlt(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.smartStartTipsBox.setVisibility(View.GONE);
    }
}
