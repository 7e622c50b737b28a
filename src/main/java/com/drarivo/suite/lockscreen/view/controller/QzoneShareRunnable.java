/*
 * Runs on the controller's handler once the QZone image is saved. It dismisses the loading dialog
 * and reports onLoadingDone. When the lock requires a password, it records SHARE and QZONE on the
 * controller, so the later access event can call shareToQzone with the stored path, and it reports
 * onShareReady. Otherwise it unlocks the host and calls shareToQzone with the saved path at once.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class QzoneShareRunnable implements Runnable {
    final QzoneShareCallback owner;
    final String shareFilePath;

    QzoneShareRunnable(QzoneShareCallback callback, String s) {
        owner = callback;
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
            owner.controller.selectedPlatform = ShareHelper.Platform.QZONE;
            if (null != owner.controller.shareOverlayListener) {
                owner.controller.shareOverlayListener.onShareReady();
            }

        } else {
            owner.controller.getHost().unlock();
            owner.controller.shareToQzone(shareFilePath);
        }
    }
}
