package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

/**
 * Download result for a wallpaper that is not cached. onSuccess does the same load-and-blur work
 * as ProcessWallpaperTask and also saves the original to the cache again.
 */
class WallpaperRootDownloadCallback implements WallpaperDownloader.DownloadCallback {
    final WallpaperRootController owner;
    final String imageUrl;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.VoidCallback callback;

    WallpaperRootDownloadCallback(WallpaperRootController wallpaperRootController, String str, Wallpaper wallpaper, WallpaperCallbacks.VoidCallback voidCallback) {
        this.owner = wallpaperRootController;
        this.imageUrl = str;
        this.wallpaper = wallpaper;
        this.callback = voidCallback;
    }

    public void onSuccess() {
        Bitmap blur;
        Drawable bitmapDrawable;
        // Lowers the priority of the thread that delivers onSuccess, because that thread also
        // decodes and blurs.
        Thread.currentThread().setPriority(3);
        // A stale download posts nothing at all, because the pending URL has moved on to another
        // request.
        if (this.imageUrl.equals(this.owner.pendingImageUrl)) {
            BitmapDrawable bitmapDrawable2 = (BitmapDrawable) ImageCache.loadOriginDrawable(this.owner.getContext(), this.imageUrl);
            if (bitmapDrawable2 != null) {
                ImageCache.saveOriginBitmap(this.owner.getContext(), this.imageUrl, bitmapDrawable2.getBitmap());
                if (ImageCache.hasBlurImage(this.owner.getContext(), this.imageUrl)) {
                    bitmapDrawable = ImageCache.loadBlurDrawable(this.owner.getContext(), this.imageUrl);
                } else {
                    blur = FastBlur.blur(this.owner.getContext(), bitmapDrawable2.getBitmap());
                    if (blur != null) {
                        ImageCache.saveBlurBitmap(this.owner.getContext(), this.imageUrl, blur);
                        bitmapDrawable = new BitmapDrawable(this.owner.getContext().getResources(), blur);
                    } else {
                        bitmapDrawable = null;
                    }
                }
                this.owner.getHandler().post(new SetWallpaperSuccessCallbackTask(this, bitmapDrawable2, bitmapDrawable));
                return;
            }
            // The downloaded file could not be loaded as an image, so the toast failure task runs.
            this.owner.getHandler().post(new ProcessWallpaperFailedToastTask(this));
        }
    }

    public void onFailure() {
        // Download failure. Both failure tasks log the event, show a toast, clear the pending URL
        // and complete the callback.
        this.owner.getHandler().post(new ProcessWallpaperFailedSilentTask(this));
    }
}
