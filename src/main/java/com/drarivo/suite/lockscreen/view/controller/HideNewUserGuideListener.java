/*
 * Sets the new user guide box to GONE when its animation ends. A cancel also leads to
 * onAnimationEnd, so the box is hidden either way.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideNewUserGuideListener extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideNewUserGuideListener(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.newUserGuideBox.setVisibility(View.GONE);
    }
}
