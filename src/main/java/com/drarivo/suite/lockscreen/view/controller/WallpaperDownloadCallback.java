/*
 * Handles the end of a wallpaper download for one of two owners, chosen by the constructor:
 * WallpaperViewController, keyed by a cache path, or WallpaperRootController, keyed by an image
 * URL. On success it loads the cached original, reuses or builds and caches a blurred copy, and
 * posts a result task to that owner's handler. A key that no longer matches the owner's current
 * one drops the result. A failure posts a cleanup or failure task instead.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperDownloadCallback implements WallpaperDownloader.DownloadCallback {

    final WallpaperViewController owner;

    /**
     * The cache key for the owner path, compared with the adapter's loading tag.
     */
    final String path;

    final Wallpaper wallpaper;

    /**
     * Non-null only with the root-controller constructor; both callbacks branch on it first.
     */
    final WallpaperRootController rootOwner;
    final String imageUrl;
    final WallpaperCallbacks.VoidCallback callback;

    WallpaperDownloadCallback(WallpaperViewController owner, String path, Wallpaper wallpaper) {
        this.owner = owner;
        this.path = path;
        this.wallpaper = wallpaper;
        this.rootOwner = null;
        this.imageUrl = null;
        this.callback = null;
    }

    /**
     * Leaves owner and path null, so each callback must take the rootOwner branch before it
     * touches them, as both do.
     */
    WallpaperDownloadCallback(WallpaperRootController wallpaperRootController, String str, Wallpaper wallpaper, WallpaperCallbacks.VoidCallback voidCallback) {
        this.owner = null;
        this.path = null;
        this.rootOwner = wallpaperRootController;
        this.imageUrl = str;
        this.wallpaper = wallpaper;
        this.callback = voidCallback;
    }

    @Override
    public void onSuccess() {
        if (rootOwner != null) {
            Bitmap blur;
            Drawable bitmapDrawable;
            // Priority 3, two below Thread.NORM_PRIORITY (5), ranks the decode and blur below
            // normal threads.
            Thread.currentThread().setPriority(3);
            // Only the URL the root controller is still waiting for is processed; a stale download
            // that finishes late posts nothing.
            if (this.imageUrl.equals(this.rootOwner.pendingImageUrl)) {
                BitmapDrawable bitmapDrawable2 = (BitmapDrawable) ImageCache.loadOriginDrawable(this.rootOwner.getContext(), this.imageUrl);
                if (bitmapDrawable2 != null) {
                    ImageCache.saveOriginBitmap(this.rootOwner.getContext(), this.imageUrl, bitmapDrawable2.getBitmap());
                    // A cached blur is reused. Otherwise it is computed, saved and wrapped, and a
                    // failed blur leaves the drawable null, which is still posted.
                    if (ImageCache.hasBlurImage(this.rootOwner.getContext(), this.imageUrl)) {
                        bitmapDrawable = ImageCache.loadBlurDrawable(this.rootOwner.getContext(), this.imageUrl);
                    } else {
                        blur = FastBlur.blur(this.rootOwner.getContext(), bitmapDrawable2.getBitmap());
                        if (blur != null) {
                            ImageCache.saveBlurBitmap(this.rootOwner.getContext(), this.imageUrl, blur);
                            bitmapDrawable = new BitmapDrawable(this.rootOwner.getContext().getResources(), blur);
                        } else {
                            bitmapDrawable = null;
                        }
                    }
                    // The return skips the failure toast, which is reached only when the original
                    // can't be loaded.
                    this.rootOwner.getHandler().post(new SetWallpaperSuccessCallbackTask(this, bitmapDrawable2, bitmapDrawable));
                    return;
                }
                this.rootOwner.getHandler().post(new ProcessWallpaperFailedToastTask(this));
            }
            return;
        }

        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 2);

        // A download whose path is no longer the adapter's loading tag is ignored.
        if (path.equals(owner.adapter.getLoadingTag())) {

            BitmapDrawable originDrawable = (BitmapDrawable) ImageCache.loadOriginDrawable(owner.getContext(), path);

            if (originDrawable != null) {

                Drawable blurDrawable = null;

                if (ImageCache.hasBlurImage(owner.getContext(), path)) {

                    blurDrawable = ImageCache.loadBlurDrawable(owner.getContext(), path);
                } else {

                    Bitmap blurBitmap = FastBlur.blur(owner.getContext(), originDrawable.getBitmap());

                    if (blurBitmap != null) {

                        ImageCache.saveBlurBitmap(owner.getContext(), path, blurBitmap);

                        blurDrawable = new BitmapDrawable(owner.getContext().getResources(), blurBitmap);
                    }
                }

                // Checked again after the slow blur: if the owner stopped showing or the tag
                // changed meanwhile, nothing is posted from here.
                if (owner.isShowing() && path.equals(owner.adapter.getLoadingTag())) {

                    owner.getHandler().post(new DownloadSetSuccessRunnable(this, originDrawable, blurDrawable));
                }
            } else {

                // A missing original reports failure on the owner's handler; that task also clears
                // the tag.
                owner.getHandler().post(new DownloadSetFailureRunnable(this));
            }
        }
    }

    @Override
    public void onFailure() {
        // Root downloads report failure through their own silent task; list downloads only clear
        // the loading tag.
        if (rootOwner != null) {
            this.rootOwner.getHandler().post(new ProcessWallpaperFailedSilentTask(this));
            return;
        }

        owner.getHandler().post(new DownloadCleanupRunnable(this));
    }
}
