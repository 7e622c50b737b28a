/*
 * Reacts to the result of the state shown when the wallpaper animation ends. It reaches the lock
 * screen controller through the animation listener's own owner field. On proceed the host unlocks,
 * and on dismiss the view state is reset. Both paths post an access event on the shared bus only
 * while an image share is in progress.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.AccessEvent;

class AccessCallback implements DismissableController.DismissListener {
    final WallpaperAnimListener owner;

    AccessCallback(WallpaperAnimListener listener) {
        owner = listener;
    }

    @Override
    public void onProceed() {
        owner.owner.getHost().unlock();
        // The success event goes out only when the share controller exists, is showing and is
        // sharing; otherwise unlocking posts nothing.
        if(owner.owner.imageShareController != null && owner.owner.imageShareController.isShowing() && owner.owner.imageShareController.isSharing()) {
            AccessEvent.AccessResult accessResult = AccessEvent.AccessResult.AccessSucc;
            AccessEvent accessEvent = new AccessEvent(accessResult);
            BusProvider.getBus().post(accessEvent);
        }
    }

    @Override
    public void onDismissed() {
        owner.owner.rootView.requestFocus();
        owner.owner.unlockSwipeView.resetPosition();
        // A showing share panel is hidden either way, but the cancel event is posted only if it
        // was sharing.
        if(owner.owner.imageShareController != null && owner.owner.imageShareController.isShowing()) {
            owner.owner.imageShareController.hide();
            if(owner.owner.imageShareController.isSharing()) {
                AccessEvent accessEvent = new AccessEvent(AccessEvent.AccessResult.AccessCancel);
                BusProvider.getBus().post(accessEvent);
            }
        }
        // Only a host still in the LOCKED state hides its display.
        if(owner.owner.getHost().getState() == LockScreenController.LockState2.LOCKED)
            owner.owner.getHost().setDisplayHidden(true);
    }
}
