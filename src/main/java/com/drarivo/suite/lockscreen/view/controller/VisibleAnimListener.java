/*
 * Listener for the login box show animation. The box becomes VISIBLE at the start so it is drawn
 * while animating, and keepOpen stays true until the end.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibleAnimListener extends AnimatorListenerAdapter {
    VisibleAnimListener(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.keepOpen = true;
        controller.loginBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.keepOpen = false;
    }

    final DescriptionModifyViewController controller;
}
