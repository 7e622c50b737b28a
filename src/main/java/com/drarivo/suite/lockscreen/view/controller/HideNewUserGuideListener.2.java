package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideNewUserGuideListener extends AnimatorListenerAdapter {

    final LockScreenViewController controller;

    HideNewUserGuideListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    /**
     * The box is set GONE only once the animation ends, so it stays drawn while the animation
     * runs.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        controller.newUserGuideBox.setVisibility(View.GONE);
    }
}
