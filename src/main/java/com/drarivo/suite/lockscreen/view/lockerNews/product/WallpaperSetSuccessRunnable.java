/*
 * Applies a cached wallpaper for WallpaperDownloadTask on the loader's handler. It sets the
 * original and blurred drawables on the lock screen controller found in the model's view map. Then
 * it updates the indicator, calls applyWallpaper, runs the optional action callback and calls
 * unlock on the model.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

class WallpaperSetSuccessRunnable implements Runnable {
    final WallpaperDownloadTask owner;
    final Drawable originalDrawable;
    final Drawable newDrawable;

    WallpaperSetSuccessRunnable(WallpaperDownloadTask downloadTask, Drawable originalDrawable, Drawable newDrawable) {
        this.owner = downloadTask;
        this.originalDrawable = originalDrawable;
        this.newDrawable = newDrawable;
    }

    @Override
    public void run() {
        // Relies on the listener having been non-null and showing when WallpaperDownloadTask
        // posted this; it is not checked again.
        LockScreenViewController vc = (LockScreenViewController) this.owner.outer.listener.getModel()
                .getViews().get(LockScreenViewController.class.getName());
        // A missing controller skips only the event and setWallpaper.
        if (vc != null) {
            MobclickAgent.onEvent(this.owner.outer.getContext(), "WallpaperDownloadSetSuccessful");
            vc.setWallpaper(originalDrawable, newDrawable, owner.wallpaper, true);
        }
        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
        this.owner.outer.applyWallpaper(this.owner.wallpaper);
        if (this.owner.callback != null) {
            this.owner.callback.onAction();
        }
        this.owner.outer.listener.getModel().unlock();
    }
}
