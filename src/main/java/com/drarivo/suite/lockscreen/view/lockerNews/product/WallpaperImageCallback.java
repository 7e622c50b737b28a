/*
 * Receives the result of a wallpaper download and turns it into UI work on the loader's handler.
 * On success it loads the cached original and reuses or builds a cached blurred copy. It then
 * posts WallpaperCallbackSuccessRunnable, WallpaperCallbackResetRunnable or
 * WallpaperCallbackFailureRunnable. On failure it posts WallpaperCallbackErrorRunnable. The key is
 * compared with the loader's loadingUrl to decide whether the result still matters.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

class WallpaperImageCallback implements WallpaperDownloader.DownloadCallback {
    final WallpaperLoader outer; final String key; final Wallpaper wallpaper; final View view; final ProductCallbacks.ActionCallback callback;
    WallpaperImageCallback(WallpaperLoader loader, String key, Wallpaper wallpaper, View view, ProductCallbacks.ActionCallback callback) {
        this.outer = loader;
        this.key = key;
        this.wallpaper = wallpaper;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Lowers the calling thread to priority 3, below the normal 5. If key no longer matches
        // loadingUrl, nothing at all is posted, so this callback leaves the loading indicator
        // untouched.
        Thread.currentThread().setPriority(3);
        // Ignore downloads that finished after another wallpaper was requested
        if (this.key.equals(outer.loadingUrl)) {
            // The cast requires ImageCache to return a BitmapDrawable for this key.
            BitmapDrawable originalDrawable = (BitmapDrawable) ImageCache.loadOriginDrawable(outer.getContext(), this.key);
            if (originalDrawable != null) {
                Drawable blurDrawable;
                if (ImageCache.hasBlurImage(outer.getContext(), this.key)) {
                    blurDrawable = ImageCache.loadBlurDrawable(outer.getContext(), this.key);
                } else {
                    Bitmap blur = FastBlur.blur(outer.getContext(), originalDrawable.getBitmap());
                    if (blur != null) {
                        ImageCache.saveBlurBitmap(outer.getContext(), this.key, blur);
                        blurDrawable = new BitmapDrawable(outer.getContext().getResources(), blur);
                    } else {
                        blurDrawable = null;
                    }
                }

                // Checked again because loadingUrl may have changed during the blur. A null
                // blurDrawable is passed on as it is.
                if (outer.listener != null && outer.listener.isShowing() && this.key.equals(outer.loadingUrl)) {
                    outer.getHandler().post(new WallpaperCallbackSuccessRunnable(this, originalDrawable, blurDrawable));
                } else {
                    outer.getHandler().post(new WallpaperCallbackResetRunnable(this));
                }
            } else {
                // The downloader reported success, yet the cache has no original for this key.
                outer.getHandler().post(new WallpaperCallbackFailureRunnable(this));
            }
        }
    }

    @Override
    public void onFailure() {
        // Posts without comparing loadingUrl, so a failed superseded download still shows the
        // toast and updates the indicator of its own view.
        outer.getHandler().post(new WallpaperCallbackErrorRunnable(this));
    }
}
