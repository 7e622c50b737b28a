/*
 * Posted by WallpaperDownloadTask when its result is stale or the lock screen is not showing; only
 * passes an empty string to updateLoadingIndicator.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

class WallpaperSetResetRunnable implements Runnable {
    final WallpaperDownloadTask owner;

    WallpaperSetResetRunnable(WallpaperDownloadTask downloadTask) {
        owner = downloadTask;
    }

    @Override
    public void run() {
        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
    }
}
