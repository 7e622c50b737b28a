/*
 * Runs on the controller's handler once the Weibo image is saved. It dismisses the loading dialog
 * and reports onLoadingDone. When the lock requires a password, it records SHARE and Weibo on the
 * controller, so the later access event can call shareToWeibo with the stored path, and it reports
 * onShareReady. Otherwise it unlocks the host and calls shareToWeibo with the saved path
 * immediately.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class WeiboShareRunnable implements Runnable {
    final WeiboShareCallback owner;
    final String shareFilePath;

    WeiboShareRunnable(WeiboShareCallback wsc, String s) {
        owner = wsc;
        shareFilePath = s;
    }

    @Override
    public void run() {
        owner.controller.loadingDialog.dismiss();
        if (null != owner.controller.shareOverlayListener) {
            owner.controller.shareOverlayListener.onLoadingDone();
        }
        if (LockPolicyUtils.isPasswordRequired()) {
            owner.controller.pendingAction = ShareOverlayController.ShareTrigger.SHARE;
            owner.controller.selectedPlatform = ShareHelper.Platform.Weibo;
            if (null != owner.controller.shareOverlayListener) {
                owner.controller.shareOverlayListener.onShareReady();
            }

        } else {
            owner.controller.getHost().unlock();
            owner.controller.shareToWeibo(shareFilePath);
        }
    }
}
