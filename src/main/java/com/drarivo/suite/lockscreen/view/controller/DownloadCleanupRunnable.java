/*
 * Posted after a failed download; it clears the loading tag so WallpaperActionHandler accepts
 * wallpaper clicks again.
 */
package com.drarivo.suite.lockscreen.view.controller;

class DownloadCleanupRunnable implements Runnable {

    final WallpaperDownloadCallback callback;

    DownloadCleanupRunnable(WallpaperDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.adapter.setLoadingTag("");
    }
}
