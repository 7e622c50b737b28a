/*
 * Failure handler for a wallpaper download. It logs the ProcessWallpaperFailed event and clears
 * the root controller's pending image URL so onPageItemClicked accepts new wallpapers again. It
 * then shows the failure toast and completes the callback if one was given.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ProcessWallpaperFailedSilentTask implements Runnable {
    final WallpaperDownloadCallback task;

    ProcessWallpaperFailedSilentTask(WallpaperDownloadCallback wallpaperDownloadCallback) {
        this.task = wallpaperDownloadCallback;
    }

    public void run() {
        MobclickAgent.onEvent(this.task.rootOwner.getContext(), "ProcessWallpaperFailed");
        this.task.rootOwner.pendingImageUrl = "";
        ToastUtils.showToast((int) R.string.set_wallpaper_failure);
        if (this.task.callback != null) {
            this.task.callback.onComplete();
        }
    }
}
