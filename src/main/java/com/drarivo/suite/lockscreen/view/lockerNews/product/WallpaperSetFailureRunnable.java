/*
 * Posted by WallpaperDownloadTask when ImageCache holds no original for its key. Logs a
 * "WallpaperDownloadSetFailure" event, shows the failure toast and passes an empty string to
 * updateLoadingIndicator.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WallpaperSetFailureRunnable implements Runnable {
    final WallpaperDownloadTask owner;

    WallpaperSetFailureRunnable(WallpaperDownloadTask downloadTask) {
        owner = downloadTask;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(owner.outer.getContext(), "WallpaperDownloadSetFailure");
        ToastUtils.showToast(R.string.set_wallpaper_failure);
        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
    }
}
