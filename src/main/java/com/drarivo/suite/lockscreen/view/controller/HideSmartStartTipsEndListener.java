/*
 * Sets the smart-start tips box to GONE once its hide animation ends, so it no longer takes layout
 * space or touches.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideSmartStartTipsEndListener extends AnimatorListenerAdapter {

    final LockScreenViewController controller;

    HideSmartStartTipsEndListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.smartStartTipsBox.setVisibility(View.GONE);
    }
}
