/*
 * Runnable, posted by NiceWallpaperTask, that reports ALREADY to the task's result callback when
 * the wallpaper was already niced for this user.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class AlreadyNiceRunnable implements Runnable {
    AlreadyNiceRunnable(NiceWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null callback means the result is dropped.
        if (task.callback != null) {
            task.callback.onResult(WallpaperCallbacks.ResultCallback.ResultStatus.ALREADY);
        }
    }

    final NiceWallpaperTask task;
}
