/*
 * Sets the new-user guide box to GONE once its hide animation ends, so it no longer takes layout
 * space or touches.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideNewUserGuideEndListener extends AnimatorListenerAdapter {

    final LockScreenViewController controller;

    HideNewUserGuideEndListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.newUserGuideBox.setVisibility(View.GONE);
    }
}
