/*
 * Posted by WallpaperImageCallback when the downloader reported success but no original drawable
 * could be loaded from ImageCache. Logs a "WallpaperDownloadSetFailure" event, passes an empty
 * string to updateLoadingIndicator and shows the failure toast.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WallpaperCallbackFailureRunnable implements Runnable {
    final WallpaperImageCallback owner;

    WallpaperCallbackFailureRunnable(WallpaperImageCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(owner.outer.getContext(), "WallpaperDownloadSetFailure");
        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
        ToastUtils.showToast(R.string.set_wallpaper_failure);
    }
}
