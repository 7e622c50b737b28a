/*
 * Completes a WeChat share once the image is saved: it dismisses the loading dialog and notifies
 * the listener. With a password required it stores SHARE and the Wechat platform and signals that
 * the share is ready; without one it unlocks the host and shares the saved path at once.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class WechatShareRunnable implements Runnable {
    final ShareImageCallback callback;
    final String path;

    WechatShareRunnable(ShareImageCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        callback.owner.loadingDialog.dismiss();
        if(callback.owner.shareOverlayListener != null) {
            callback.owner.shareOverlayListener.onLoadingDone();
        }

        // The path itself is not stored as pending here; the owner's shareInfo already holds it
        // from ShareImageCallback.
        if(LockPolicyUtils.isPasswordRequired()) {
            callback.owner.pendingAction = ShareOverlayController.ShareTrigger.SHARE;
            callback.owner.selectedPlatform = ShareHelper.Platform.Wechat;
            if(callback.owner.shareOverlayListener != null) {
                callback.owner.shareOverlayListener.onShareReady();
            }
        } else {
            callback.owner.getHost().unlock();
            callback.owner.shareToWeChat(path);
        }
    }
}
