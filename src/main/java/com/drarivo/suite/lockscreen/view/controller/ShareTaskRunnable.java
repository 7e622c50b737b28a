/*
 * Finishes the "more" share once loading is done. It dismisses the loading dialog and tells the
 * overlay listener, if one is set. It then either defers the share until a password is entered or
 * unlocks the host and shares right away.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.Handler;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class ShareTaskRunnable implements Runnable {
    final MoreShareCallback owner;
    final String shareTarget;

    ShareTaskRunnable(MoreShareCallback owner, String shareTarget) {
        this.owner = owner;
        this.shareTarget = shareTarget;
    }

    @Override
    public void run() {
        owner.controller.loadingDialog.dismiss();

        if(owner.controller.shareOverlayListener != null) {
            owner.controller.shareOverlayListener.onLoadingDone();
        }

        // With a password required, the SHARE trigger and the More platform are stored on the
        // controller so the share can resume later, and the listener is told the share is ready.
        if(LockPolicyUtils.isPasswordRequired()) {
            owner.controller.pendingAction = ShareOverlayController.ShareTrigger.SHARE;
            owner.controller.selectedPlatform = ShareHelper.Platform.More;
            if(owner.controller.shareOverlayListener != null) {
                owner.controller.shareOverlayListener.onShareReady();
            }
        } else {
            owner.controller.getHost().unlock();

            // The share runs 300 ms after the unlock, through DelayedShareRunnable, rather than
            // inline.
            final Handler handler = owner.controller.getHandler();
            handler.postDelayed(new DelayedShareRunnable(this), 300L);
        }
    }
}
