/*
 * Locks the photo view for as long as the controller's indicator shake runs, then clears the
 * indicator and re-enables input when the animation ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ColorPhotoAnimatorListener extends AnimatorListenerAdapter {
    ColorPhotoAnimatorListener(ColorPhotoLockController controller) {
        this.controller = controller;
    }

    final ColorPhotoLockController controller;

    @Override
    public void onAnimationStart(Animator animation) {
        controller.photoView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.indicator.reset();
        controller.photoView.setEnabled(true);
    }
}
