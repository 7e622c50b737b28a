/*
 * Confirm handler for the red packet dialog. It marks the red packet screen as clicked, so later
 * icon clicks finish directly, then hides the unlock helper and finishes after the animation.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.RedPacketDialog;

class UnlockActionListener implements RedPacketDialog.ConfirmCallback {
    final LockScreenViewController owner;

    UnlockActionListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onConfirm() {
        AppSettings2.setRedPacketScreenClicked(true);
        owner.unlockHelper.hide();
        owner.finishAfterAnimation();
    }
}
