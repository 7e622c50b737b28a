/*
 * Finishes hiding the description view: once the hide animation ends, it detaches the controller's
 * root view, removes the controller from its host, then resets its state.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DescriptionHideAnimatorListener extends AnimatorListenerAdapter {

    final DescriptionModifyViewController controller;

    DescriptionHideAnimatorListener(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // The removal waits for the animation's end so the view stays on screen while it animates
        // out.
        controller.getContainer().removeView(controller.rootView);

        controller.getHost().removeView(controller);

        controller.resetState();
    }
}
