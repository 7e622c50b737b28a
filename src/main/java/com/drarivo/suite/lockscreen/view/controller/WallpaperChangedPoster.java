/*
 * Runs 500 ms after SetWallpaperSuccessTask applies a wallpaper. It notifies the host's observers
 * with WALLPAPER_CHNAGED, reaching the host through the task's owner.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController;

class WallpaperChangedPoster implements Runnable {
    final SetWallpaperSuccessTask task;

    WallpaperChangedPoster(SetWallpaperSuccessTask setWallpaperSuccessTask) {
        this.task = setWallpaperSuccessTask;
    }

    @Override
    public void run() {
        task.task.owner.getHost().notifyObserve(LockScreenController.ObserveType.WALLPAPER_CHNAGED);
    }
}
