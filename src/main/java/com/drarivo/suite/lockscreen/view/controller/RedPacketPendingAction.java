/*
 * Holds the red packet settings intent until the password unlock resolves. On proceed it sends the
 * lock task to the back, starts the screen and unlocks the host. On dismiss it restores the lock
 * screen.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.drarivo.suite.lockscreen.LockScreenController;

class RedPacketPendingAction implements DismissableController.DismissListener {
    final OpenRedPacketSettingsRunnable outer;
    final Intent intent;

    RedPacketPendingAction(OpenRedPacketSettingsRunnable theOuter, Intent intentToUse) {
        outer = theOuter;
        intent = intentToUse;
    }

    @Override
    public void onProceed() {
        if (outer.controller.getHost().getActivity() != null) {
            outer.controller.getHost().getActivity().moveTaskToBack(false);
        }
        outer.controller.getContext().startActivity(intent);
        outer.controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // Clearing hasPendingAd and resetting the swipe view undo what
        // OpenRedPacketSettingsRunnable set before it started the unlock swipe.
        outer.controller.hasPendingAd = false;
        outer.controller.rootView.requestFocus();
        outer.controller.unlockSwipeView.reset();
        // The display is hidden again only if the host is still locked.
        if (outer.controller.getHost().getState() == LockScreenController.LockState2.LOCKED) {
            outer.controller.getHost().setDisplayHidden(true);
        }
    }
}
