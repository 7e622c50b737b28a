/*
 * Reports a failed wallpaper download. It logs the ProcessWallpaperFailed event and shows the
 * failure toast. It then clears the pending image URL before completing the callback, so a new
 * selection started from the callback is not blocked.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ProcessWallpaperFailedToastTask implements Runnable {
    final WallpaperDownloadCallback task;

    ProcessWallpaperFailedToastTask(WallpaperDownloadCallback wallpaperDownloadCallback) {
        this.task = wallpaperDownloadCallback;
    }

    public void run() {
        MobclickAgent.onEvent(this.task.rootOwner.getContext(), "ProcessWallpaperFailed");
        ToastUtils.showToast((int) R.string.set_wallpaper_failure);
        this.task.rootOwner.pendingImageUrl = "";
        if (this.task.callback != null) {
            this.task.callback.onComplete();
        }
    }
}
