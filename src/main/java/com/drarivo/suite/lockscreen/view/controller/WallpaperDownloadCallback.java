package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

/**
 * Handles the download result for one path. On success it loads and blurs the cached file; on
 * failure it only clears the loading state.
 */
class WallpaperDownloadCallback implements WallpaperDownloader.DownloadCallback {

    final WallpaperViewController owner;

    final String path;

    final Wallpaper wallpaper;

    WallpaperDownloadCallback(WallpaperViewController owner, String path, Wallpaper wallpaper) {
        this.owner = owner;
        this.path = path;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onSuccess() {

        // Lowers the calling thread's priority so decoding and blurring yield to other work.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 2);

        // A download that finishes after a different wallpaper was picked is ignored, leaving the
        // tag to the newer load.
        if (path.equals(owner.adapter.getLoadingTag())) {

            // The cast requires the cached original to be a BitmapDrawable.
            BitmapDrawable originDrawable = (BitmapDrawable) ImageCache.loadOriginDrawable(owner.getContext(), path);

            if (originDrawable != null) {

                Drawable blurDrawable = null;

                // A blur already on disk is reused; otherwise it is computed and saved for next
                // time.
                if (ImageCache.hasBlurImage(owner.getContext(), path)) {

                    blurDrawable = ImageCache.loadBlurDrawable(owner.getContext(), path);
                } else {

                    Bitmap blurBitmap = FastBlur.blur(owner.getContext(), originDrawable.getBitmap());

                    if (blurBitmap != null) {

                        ImageCache.saveBlurBitmap(owner.getContext(), path, blurBitmap);

                        blurDrawable = new BitmapDrawable(owner.getContext().getResources(), blurBitmap);
                    }
                }

                // This is checked again because the view may have been hidden, or another
                // wallpaper picked, while blurring.
                if (owner.isShowing() && path.equals(owner.adapter.getLoadingTag())) {

                    owner.getHandler().post(new DownloadSetSuccessRunnable(this, originDrawable, blurDrawable));
                }
            } else {

                // A missing file after a reported success counts as a failed set.
                owner.getHandler().post(new DownloadSetFailureRunnable(this));
            }
        }
    }

    @Override
    public void onFailure() {

        // Only the loading tag is reset here; no failure event is sent.
        owner.getHandler().post(new DownloadCleanupRunnable(this));
    }
}
