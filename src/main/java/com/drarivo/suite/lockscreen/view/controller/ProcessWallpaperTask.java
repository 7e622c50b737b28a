/*
 * Background job that turns a cached original wallpaper image into the two drawables the lock
 * screen applies: the original and a blurred copy. The blurred copy is read from the blur cache
 * when present; otherwise it is computed and saved for next time. Results go back through the
 * owner's handler, to SetWallpaperSuccessTask on success or to ProcessWallpaperFailedTask when the
 * original cannot be loaded.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class ProcessWallpaperTask implements Runnable {
    final WallpaperRootController owner;

    final String imageUrl;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.VoidCallback callback;

    ProcessWallpaperTask(WallpaperRootController wallpaperRootController, String str, Wallpaper wallpaper, WallpaperCallbacks.VoidCallback voidCallback) {
        this.owner = wallpaperRootController;
        this.imageUrl = str;
        this.wallpaper = wallpaper;
        this.callback = voidCallback;
    }

    public void run() {
        // Priority 3 is below Thread.NORM_PRIORITY (5), so decoding and blurring yield to busier
        // threads.
        Thread.currentThread().setPriority(3);
        Drawable originDrawable = ImageCache.loadOriginDrawable(this.owner.getContext(), this.imageUrl);
        if (originDrawable != null) {
            Drawable bitmapDrawable;
            if (ImageCache.hasBlurImage(this.owner.getContext(), this.imageUrl)) {
                bitmapDrawable = ImageCache.loadBlurDrawable(this.owner.getContext(), this.imageUrl);
            } else {
                // Assumes the cached original is a BitmapDrawable, since its bitmap is what gets
                // blurred.
                Bitmap blur = FastBlur.blur(this.owner.getContext(), ((BitmapDrawable) originDrawable).getBitmap());
                if (blur != null) {
                    ImageCache.saveBlurBitmap(this.owner.getContext(), this.imageUrl, blur);
                    bitmapDrawable = new BitmapDrawable(this.owner.getContext().getResources(), blur);
                } else {
                    // A failed blur leaves the blurred drawable null but is still delivered as
                    // success below.
                    bitmapDrawable = null;
                }
            }
            // Delivers only if this URL is still pending. If saveSelections cleared it, the work
            // is dropped and the callback is not completed.
            if (this.imageUrl.equals(this.owner.pendingImageUrl)) {
                this.owner.getHandler().post(new SetWallpaperSuccessTask(this, originDrawable, bitmapDrawable));
                return;
            }
            return;
        }
        this.owner.getHandler().post(new ProcessWallpaperFailedTask(this));
    }
}
