/*
 * Final step of the share flow, run through uiHandler with the saved image path. Unless the share
 * is outdated, it clears shareImageUrl and hides loading. It then delivers the path, or shows
 * share_fail when the path is null or empty.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ShareUrlTask implements Runnable {

    final ShareImageCallback parent;
    final String path;

    ShareUrlTask(ShareImageCallback parent, String path){
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void run() {
        if (!parent.parent.parent.task.owner.isShareImageOutdated()) {
            parent.parent.parent.task.owner.shareImageUrl = null;
            parent.parent.parent.task.fragment.hideLoading();
            if (!TextUtils.isEmpty(path)) {
                // When a password is required, delivery waits until shareListener calls back
                // ShareUrlCallback.onDone; with no listener set, the share goes no further.
                if (LockPolicyUtils.isPasswordRequired()) {
                    if (parent.parent.parent.task.owner.shareListener != null) {
                        parent.parent.parent.task.owner.shareListener.onShareRequest(new ShareUrlCallback(this));
                    }
                } else {
                    // Without a password, onShareBegin and then onImageReady run at once, each
                    // only when its target is non-null.
                    if (parent.parent.parent.task.owner.shareListener != null) {
                        parent.parent.parent.task.owner.shareListener.onShareBegin();
                    }

                    if (parent.parent.parent.task.callback != null) {
                        parent.parent.parent.task.callback.onImageReady(parent.parent.parent.task.wallpaper, path);
                    }
                }

            } else {
                if (!parent.parent.parent.task.owner.isShareImageOutdated()) {
                    parent.parent.parent.task.owner.shareImageUrl = null;
                    ToastUtils.showToast(R.string.share_fail);
                    parent.parent.parent.task.fragment.hideLoading();
                }
            }
        }

    }
}
