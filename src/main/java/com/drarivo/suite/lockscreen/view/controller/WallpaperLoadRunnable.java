/*
 * Prepares an already cached wallpaper: it loads the original from ImageCache by path, reuses or
 * computes and caches a blurred copy, then posts WallpaperSetSuccessRunnable to the owner's
 * handler. If the original is missing, it posts WallpaperLoadFailureRunnable instead.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class WallpaperLoadRunnable implements Runnable {

    final WallpaperViewController owner;

    final String path;

    final Wallpaper wallpaper;

    WallpaperLoadRunnable(WallpaperViewController owner, String path, Wallpaper wallpaper) {
        this.owner = owner;
        this.path = path;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {

        // Priority 3 (NORM_PRIORITY 5 minus 2) ranks the decode and blur below normal-priority
        // threads.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 2);

        Drawable originDrawable = ImageCache.loadOriginDrawable(owner.getContext(), path);

        if (originDrawable != null) {

            Drawable blurDrawable = null;

            if (ImageCache.hasBlurImage(owner.getContext(), path)) {

                blurDrawable = ImageCache.loadBlurDrawable(owner.getContext(), path);
            } else {

                // The cast needs ImageCache to return a BitmapDrawable. A null blur leaves
                // blurDrawable null, and the success task still runs with it.
                Bitmap blurBitmap = FastBlur.blur(owner.getContext(), ((BitmapDrawable) originDrawable).getBitmap());

                if (blurBitmap != null) {

                    ImageCache.saveBlurBitmap(owner.getContext(), path, blurBitmap);

                    blurDrawable = new BitmapDrawable(owner.getContext().getResources(), blurBitmap);
                }
            }

            // Checked after the blur: if the owner stopped showing or the loading tag no longer
            // equals this path, nothing is posted.
            if (owner.isShowing() && path.equals(owner.adapter.getLoadingTag())) {

                owner.getHandler().post(new WallpaperSetSuccessRunnable(this, originDrawable, blurDrawable));
            }
        } else {

            owner.getHandler().post(new WallpaperLoadFailureRunnable(this));
        }
    }
}
