/*
 * Final UI-thread step after the share image is saved. If the user has moved to another page, it
 * drops the result. Otherwise it ends the in-flight share, hides the card's loading state, and
 * then either routes through the password flow or hands the path to the platform callback.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ShareResultRunnable implements Runnable {
    final ShareImageResultCallback parent;
    final String imagePath;

    ShareResultRunnable(ShareImageResultCallback parent, String path) {
        this.parent = parent;
        this.imagePath = path;
    }

    @Override
    public void run() {
        if (parent.parent.parent.owner.isShareImageOutdated()) {
            return;
        }

        // Clearing shareImageUrl makes isCurrentImageChanged return true again, so the share
        // buttons accept a new request.
        parent.parent.parent.owner.shareImageUrl = null;

        parent.parent.parent.card.hideLoading();

        if (!TextUtils.isEmpty(imagePath)) {
            // When a password is required, the listener's onShareRequest receives a
            // WallpaperApplyCallback, and the platform callback is not called here.
            if (LockPolicyUtils.isPasswordRequired()) {
                if (((WallpaperRandomLovedViewController) parent.parent.parent.owner).shareListener != null) {
                    ((WallpaperRandomLovedViewController) parent.parent.parent.owner).shareListener.onShareRequest(new WallpaperApplyCallback(this));
                }
            } else {
                // Without a password, onShareBegin fires first and then the callback receives the
                // wallpaper and the saved path.
                if (((WallpaperRandomLovedViewController) parent.parent.parent.owner).shareListener != null) {
                    ((WallpaperRandomLovedViewController) parent.parent.parent.owner).shareListener.onShareBegin();
                }

                if (parent.parent.parent.callback != null) {
                    parent.parent.parent.callback.onImageReady(parent.parent.parent.wallpaper, imagePath);
                }
            }
        } else if (!parent.parent.parent.owner.isShareImageOutdated()) {
            parent.parent.parent.owner.shareImageUrl = null;

            ToastUtils.showToast(R.string.share_fail);

            parent.parent.parent.card.hideLoading();
        }
    }
}
