/*
 * Receives the download result for one wallpaper path. On success it loads the original image from
 * ImageCache, saves a blurred copy if none exists and hands the wallpaper to postWallpaperImage. A
 * cache miss or a failed download instead posts a failure task to the fragment handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperLoadCallback implements WallpaperDownloader.DownloadCallback {
    final WallpaperBaseFragment owner;
    final String wallpaperPath;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.VoidCallback callback;

    WallpaperLoadCallback(WallpaperBaseFragment owner, String wallpaperPath, Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
        this.owner = owner;
        this.wallpaperPath = wallpaperPath;
        this.wallpaper = wallpaper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Drops the calling thread to priority 3 (NORM_PRIORITY 5 minus 2) for the decoding and
        // blurring work.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 2);
        // Goes on only while this path is still the one being set; if lastImageUrl changed or was
        // cleared, the result is dropped and the callback is not completed.
        if (wallpaperPath.equals(owner.lastImageUrl)) {
            // 这里有个操作顺序，有了origin才能有blur, 但是有了origin不一定有blur
            final BitmapDrawable drawable = (BitmapDrawable) ImageCache.loadOriginDrawable(owner.getAppContext(), wallpaperPath);
            if (drawable != null) {
                // The blur is made once per path; an existing copy is reused, and a null blur
                // result still lets the set go ahead.
                if (!ImageCache.hasBlurImage(owner.getAppContext(), wallpaperPath)) {
                    final Bitmap blurBitmap = FastBlur.blur(owner.getAppContext(), drawable.getBitmap());
                    if (blurBitmap != null) {
                        ImageCache.saveBlurBitmap(owner.getAppContext(), wallpaperPath, blurBitmap);
                    }
                }

                owner.postWallpaperImage(wallpaper, callback);
            } else {
                owner.getHandler().post(new ShowSetFailureTask(this));
            }
        }
    }

    @Override
    public void onFailure() {
        // A failed download is reported whatever lastImageUrl holds.
        owner.getHandler().post(new NotifyFailureTask(this));
    }
}
