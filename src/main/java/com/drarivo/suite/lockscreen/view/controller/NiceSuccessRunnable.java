/*
 * Runnable, posted by NiceWallpaperTask, that reports SUCCESS to the task's result callback; with
 * a null callback nothing is reported.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class NiceSuccessRunnable implements Runnable {
    NiceSuccessRunnable(NiceWallpaperTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(WallpaperCallbacks.ResultCallback.ResultStatus.SUCCESS);
        }
    }

    final NiceWallpaperTask task;
}
