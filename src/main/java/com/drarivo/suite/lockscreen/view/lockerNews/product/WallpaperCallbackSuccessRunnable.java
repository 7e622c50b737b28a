/*
 * Applies a downloaded wallpaper on the loader's handler, using the drawables
 * WallpaperImageCallback loaded. It looks up the lock screen controller in the model's view map by
 * class name and sets the original and blurred drawables on it. It then updates the indicator,
 * calls applyWallpaper, runs the optional action callback and calls unlock on the model.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

class WallpaperCallbackSuccessRunnable implements Runnable {
    final WallpaperImageCallback owner;
    final BitmapDrawable originalDrawable;
    final Drawable newDrawable;

    WallpaperCallbackSuccessRunnable(WallpaperImageCallback imageCallback, BitmapDrawable originalDrawable, Drawable newDrawable) {
        this.owner = imageCallback;
        this.originalDrawable = originalDrawable;
        this.newDrawable = newDrawable;
    }

    @Override
    public void run() {
        // The listener is not checked again here; WallpaperImageCallback posts this only after
        // seeing it non-null and showing.
        LockScreenViewController vc = (LockScreenViewController) this.owner.outer.listener.getModel()
                .getViews().get(LockScreenViewController.class.getName());
        // With no registered controller, only the event and setWallpaper are skipped; the steps
        // below still run.
        if (vc != null) {
            MobclickAgent.onEvent(this.owner.outer.getContext(), "WallpaperDownloadSetSuccessful");
            vc.setWallpaper(originalDrawable, newDrawable, this.owner.wallpaper, true);
        }

        this.owner.outer.updateLoadingIndicator(this.owner.view, "");
        this.owner.outer.applyWallpaper(this.owner.wallpaper);
        if (this.owner.callback != null) {
            this.owner.callback.onAction();
        }

        this.owner.outer.listener.getModel().unlock();

    }
}
