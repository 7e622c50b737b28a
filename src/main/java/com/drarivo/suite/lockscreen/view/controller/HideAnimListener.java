/*
 * Animation listener that holds the description controller's keepOpen true while a hide animation
 * runs. At the end it sets the login box to GONE and clears the flag.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimListener extends AnimatorListenerAdapter {
    HideAnimListener(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.keepOpen = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the box no longer takes layout space.
        controller.loginBox.setVisibility(View.GONE);
        controller.keepOpen = false;
    }

    final DescriptionModifyViewController controller;
}
