/*
 * Dismiss callback for the overlay opened on a long power-key press. Passing the lock only unlocks
 * the host; a dismissal fades the panel back in, hides the overlay and refocuses the root, unless
 * a pending red packet keeps the panel hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ObserveCallback2 implements DismissableController.DismissListener {

    final LockerNewsController controller;

    ObserveCallback2(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {

        if (controller.pendingRedPacket) {
            controller.pendingRedPacket = false;
        } else {
            ViewAnimations.fadeIn(controller.rootView, 260, null);
            controller.overlayController.hide();
            controller.rootView.requestFocus();
        }

    }
}
