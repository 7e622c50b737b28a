/*
 * Dismiss listener for the password overlay: proceeding unlocks the host.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ObserveCallback implements DismissableController.DismissListener {
    final FlashlightViewController owner;

    ObserveCallback(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onProceed() {
        owner.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // A dismissal caused by a red packet only clears suppressAnim, so the skip applies once.
        // Any other dismissal fades the page back in, hides the overlay and gives the root view
        // focus again.
        if (owner.suppressAnim) {
            owner.suppressAnim = false;
        } else {
            ViewAnimations.fadeIn(owner.rootView, 260, new ShowCompassListener(this));
            owner.overlay.hide();
            owner.rootView.requestFocus();
        }
    }
}
