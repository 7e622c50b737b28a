/*
 * Posted by ProcessWallpaperTask when the original image cannot be loaded. It clears the pending
 * image URL, logs the failure event and completes the callback, without showing a toast.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.umeng.analytics.MobclickAgent;

class ProcessWallpaperFailedTask implements Runnable {
    final ProcessWallpaperTask task;

    ProcessWallpaperFailedTask(ProcessWallpaperTask processWallpaperTask) {
        this.task = processWallpaperTask;
    }

    public void run() {
        task.owner.pendingImageUrl = "";
        MobclickAgent.onEvent(task.owner.getContext(), "ProcessWallpaperFailed");
        if (task.callback != null) {
            task.callback.onComplete();
        }
    }
}
