/*
 * Delayed step of SetWallpaperSuccessCallbackTask that tells the host's observers the wallpaper
 * changed. It reaches the host through the task's download callback and its root controller.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController;

class WallpaperChangedBroadcastTask implements Runnable {
    final SetWallpaperSuccessCallbackTask task;

    WallpaperChangedBroadcastTask(SetWallpaperSuccessCallbackTask setWallpaperSuccessCallbackTask) {
        this.task = setWallpaperSuccessCallbackTask;
    }

    @Override
    public void run() {
        this.task.task.rootOwner.getHost().notifyObserve(LockScreenController.ObserveType.WALLPAPER_CHNAGED);
    }
}
