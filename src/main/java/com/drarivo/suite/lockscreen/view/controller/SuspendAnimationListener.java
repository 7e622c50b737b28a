/*
 * Marks the controller suspended while an animation runs. At the end it clears the flag, hides the
 * unlock guide when featureEnabled is false, queues a delayed message and calls triggerLogic.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SuspendAnimationListener extends AnimatorListenerAdapter {
    final LockScreenViewController controller;

    SuspendAnimationListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.suspended = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so suspended is always cleared.
        controller.suspended = false;
        if (controller.featureEnabled == false) {
            if (controller.unlockGuideView != null) {
                controller.unlockGuideView.hide();
            }
        }
        // Message 2 is queued when no control panel exists and message 4 otherwise, both after 300
        // ms.
        if (controller.controlPanelController == null) {
            controller.messageHandler.sendEmptyMessageDelayed(2, 300);
        } else {
            controller.messageHandler.sendEmptyMessageDelayed(4, 300);
        }
        controller.triggerLogic();
    }
}
