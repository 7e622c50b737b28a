/*
 * Sets the new user guide box to GONE at the end of the animation. A canceled animation also
 * reaches onAnimationEnd, so the box still ends up hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideNewUserGuideListenerTwo extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    HideNewUserGuideListenerTwo(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.newUserGuideBox.setVisibility(View.GONE);
    }
}
