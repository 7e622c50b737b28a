/*
 * Runnable that WallpaperLoveTask posts to the main-thread handler after a first-time love; it
 * reports SUCCESS to the task's callback and does nothing when that callback is null.
 */
package com.drarivo.suite.lockscreen.logic.lockerNice;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class LoveSuccessNotifier implements Runnable {

    final WallpaperLoveTask task;

    LoveSuccessNotifier(WallpaperLoveTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        if (task.callback != null) {
            task.callback.onResult(WallpaperCallbacks.ResultCallback.ResultStatus.SUCCESS);
        }
    }
}
