/*
 * Runs on the controller's handler after WallpaperLoadTask has produced the blurred bitmap. It
 * shows that bitmap, dismisses the loading dialog, then reports onSuccess if a listener is set.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class ShowBlurImageTask implements Runnable {
    final WallpaperLoadTask owner;

    ShowBlurImageTask(WallpaperLoadTask wallpaperLoadTask) {
        owner = wallpaperLoadTask;
    }

    public void run() {
        owner.owner.blurImageView.setImageBitmap(owner.owner.blurBitmap);
        owner.owner.loadingView.dismiss();
        if (owner.owner.listener != null) {
            owner.owner.listener.onSuccess();
        }
    }
}
