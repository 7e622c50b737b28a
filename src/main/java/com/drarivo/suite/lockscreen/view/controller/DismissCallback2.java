/*
 * Reacts to the password popup opened by a long power-key press. Proceeding unlocks the host, and
 * dismissing the popup brings the joke page back unless a red-packet takeover asked for that to be
 * skipped.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DismissCallback2 implements DismissableController.DismissListener {

    final JokeViewController owner;

    DismissCallback2(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onProceed() {
        owner.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // The flag is one-shot: handleRedPacket sets it before hiding the popup, and it is cleared
        // here so later dismissals restore the page normally.
        if (owner.skipNextDismiss) {
            owner.skipNextDismiss = false;
        } else {
            ViewAnimations.fadeIn(owner.rootView, 260L, null);

            owner.popup.hide();
            owner.rootView.requestFocus();
        }
    }

}
