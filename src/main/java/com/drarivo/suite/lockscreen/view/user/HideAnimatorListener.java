/*
 * Follows the fade-out started by UserLoginController.hide. It marks the controller as animating
 * so that further hide calls return early. When the fade finishes, it detaches the login view and
 * the controller from the host.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final UserLoginController controller;

    HideAnimatorListener(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing loginView clears its parent, and that is what makes isShowing report false.
        controller.getContainer().removeView(controller.loginView);
        controller.getHost().removeView(controller);

        controller.animating = false;

    }
}
