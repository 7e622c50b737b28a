/*
 * Handles the verification started by a long press of the power key. Passing verification unlocks
 * the host directly. Dismissing it fades the login view back in, unless showRedPacket set
 * suppressHide; that flag is cleared here for that one dismissal.
 */
package com.drarivo.suite.lockscreen.view.user;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.DismissableController;

class PowerKeyCallback implements DismissableController.DismissListener {
    final UserLoginController controller;

    PowerKeyCallback(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        if (controller.suppressHide) {
            controller.suppressHide = false;
        } else {
            ViewAnimations.fadeIn(controller.loginView, 260l, null);
            controller.verifyDialog.hide();
            controller.loginView.requestFocus();
        }
    }
}
