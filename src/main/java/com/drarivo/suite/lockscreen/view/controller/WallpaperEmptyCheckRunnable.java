/*
 * Only when the last wallpaper date is before today does it call loadImages for date 0, passing
 * whether the local store was empty.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.AppSettings;

class WallpaperEmptyCheckRunnable implements Runnable {

    final WallpaperQueryRunnable task;

    final boolean empty;

    WallpaperEmptyCheckRunnable(WallpaperQueryRunnable task, boolean empty) {
        this.task = task;
        this.empty = empty;
    }

    @Override
    public void run() {
        if (AppSettings.isLastedWallpaperDateBeforeToday()) {
            WallpaperViewController.loadImages(task.owner, 0L, empty);
        }
    }
}
