/*
 * When its animation finishes or is canceled, sets the new user guide box to GONE, so the box
 * takes no layout space and gets no touches.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideNewUserGuideListenerThree extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideNewUserGuideListenerThree(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.newUserGuideBox.setVisibility(View.GONE);
    }
}
