/*
 * Posted when a finished download is no longer current or the lock screen is not showing; it only
 * passes an empty string to updateLoadingIndicator.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

class WallpaperCallbackResetRunnable implements Runnable {
    final WallpaperImageCallback owner;

    WallpaperCallbackResetRunnable(WallpaperImageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
    }
}
