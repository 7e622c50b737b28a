/*
 * Dismiss callback for the password overlay opened by handleIntent. Once the user gets past the
 * lock, it unlocks the host and starts the pending intent; if the overlay is dismissed instead, it
 * restores the news panel.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class IntentLaunchCallback2 implements DismissableController.DismissListener {

    final LockerNewsController controller;

    final Intent intent;

    IntentLaunchCallback2(LockerNewsController controller, Intent intent) {
        this.controller = controller;
        this.intent = intent;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
        try {

            // A null intent only unlocks; errors from starting the activity are printed and
            // swallowed.
            if (intent != null) {
                controller.getContext().startActivity(intent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismissed() {

        // A red packet took over while the overlay was up, so the flag is cleared and the panel
        // stays hidden at the alpha showRedPacket gave it.
        if (controller.pendingRedPacket) {
            controller.pendingRedPacket = false;
        } else {
            ViewAnimations.fadeIn(controller.rootView, 260, null);
            controller.rootView.requestFocus();
            controller.overlayController.hide();
        }

    }
}
