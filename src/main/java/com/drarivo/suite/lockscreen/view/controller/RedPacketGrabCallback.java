/*
 * Handles the outcome of the password prompt shown for a grabbed red packet. Proceeding opens the
 * packet, clears it and unlocks; dismissing restores the lock screen.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;

class RedPacketGrabCallback implements DismissableController.DismissListener {

    final RedPacketGrabListener parent;

    RedPacketGrabCallback(RedPacketGrabListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProceed() {
        RedPacketNotifier.openRedPacket(parent.controller.getContext(), parent.controller.redPacket);
        // Clearing the packet means a later grab click finds null and does nothing.
        parent.controller.redPacket = null;
        parent.controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // Removing before resending leaves one pending 4098 message, so its 10000 ms delay
        // restarts from the dismissal.
        parent.controller.handler.removeMessages(4098);
        parent.controller.handler.sendEmptyMessageDelayed(4098, 10000L);

        ViewAnimations.fadeIn(parent.controller.rootView, 260L, null);
        parent.controller.prompt.hide();
        parent.controller.rootView.requestFocus();
    }
};
