/*
 * Runs on the loader's handler when WallpaperImageCallback.onFailure reports a failed download:
 * shows the set_wallpaper_failure toast, then passes an empty string to updateLoadingIndicator for
 * the view.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WallpaperCallbackErrorRunnable implements Runnable {
    final WallpaperImageCallback owner;

    WallpaperCallbackErrorRunnable(WallpaperImageCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.set_wallpaper_failure);
        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
    }
}
