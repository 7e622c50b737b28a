/*
 * Applies a wallpaper from an image already in ImageCache, on whatever thread runs this task, and
 * hands the UI work to the loader's handler. It loads the original drawable for the key and reuses
 * the cached blurred copy, or builds and caches one. It then posts WallpaperSetSuccessRunnable if
 * the request is still current, WallpaperSetResetRunnable if it is stale or hidden, or
 * WallpaperSetFailureRunnable if no original exists.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class WallpaperDownloadTask implements Runnable {
    final WallpaperLoader outer; final String key; final Wallpaper wallpaper; final View view; final ProductCallbacks.ActionCallback callback;
    WallpaperDownloadTask(WallpaperLoader loader, String key, Wallpaper wallpaper, View view, ProductCallbacks.ActionCallback callback) {
        this.outer = loader;
        this.key = key;
        this.wallpaper = wallpaper;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Drops the running thread to priority 3, below Thread.NORM_PRIORITY (5), before the blur
        // work.
        Thread.currentThread().setPriority(3);
        Drawable originalDrawable = ImageCache.loadOriginDrawable(outer.getContext(), this.key);
        if (originalDrawable != null) {
            // Reuse the cached blurred copy, or build and cache one
            Drawable blurDrawable;
            if (ImageCache.hasBlurImage(outer.getContext(), this.key)) {
                blurDrawable = ImageCache.loadBlurDrawable(outer.getContext(), this.key);
            } else {
                // The cached original must be a BitmapDrawable; any other type throws
                // ClassCastException here. A null blur result leaves blurDrawable null, and that
                // null is passed on to the success runnable.
                Bitmap blur = FastBlur.blur(outer.getContext(), ((BitmapDrawable) originalDrawable).getBitmap());
                if (blur != null) {
                    ImageCache.saveBlurBitmap(outer.getContext(), this.key, blur);
                    blurDrawable = new BitmapDrawable(outer.getContext().getResources(), blur);
                } else {
                    blurDrawable = null;
                }
            }

            // Checked after the blur, so a loadingUrl change or a hidden lock screen that happened
            // during it still leads to the reset path.
            if (outer.listener != null && outer.listener.isShowing() && this.key.equals(outer.loadingUrl)) {
                outer.getHandler().post(new WallpaperSetSuccessRunnable(this, originalDrawable, blurDrawable));
            } else {
                outer.getHandler().post(new WallpaperSetResetRunnable(this));

            }
        } else {
            outer.getHandler().post(new WallpaperSetFailureRunnable(this));

        }
    }
}
