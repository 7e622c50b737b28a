/*
 * Finishes hide: it marks the controller as animating while the fade-out runs, then removes the
 * root from its container and unregisters the controller from the host.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveViewAnimatorListener extends AnimatorListenerAdapter {

    final LockerNewsController controller;

    RemoveViewAnimatorListener(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once removed, the root has no parent, so isShowing turns false and the next show adds it
        // again.
        controller.getContainer().removeView(controller.rootView);
        controller.getHost().removeView(controller);
        controller.animating = false;
    }
}
