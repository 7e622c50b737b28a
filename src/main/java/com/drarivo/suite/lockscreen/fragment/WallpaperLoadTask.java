/*
 * Prepares a cached wallpaper for setting: loads the original image, creates and saves the blurred
 * copy if missing, then calls postWallpaperImage if the path is still current. Unlike
 * WallpaperLoadCallback, the blur is made before the lastImageUrl check, so a superseded path
 * still gets its blur cached; a missing original posts WallpaperLoadFailedTask.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperLoadTask implements Runnable {
    final WallpaperBaseFragment owner;
    final String wallpaperPath;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.VoidCallback callback;

    WallpaperLoadTask(WallpaperBaseFragment owner, String wallpaperPath, Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
        this.owner = owner;
        this.wallpaperPath = wallpaperPath;
        this.wallpaper = wallpaper;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Priority 3, as in WallpaperLoadCallback.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 2);
        final Drawable drawable = ImageCache.loadOriginDrawable(owner.getAppContext(), wallpaperPath);
        if (drawable != null) {
            if (!ImageCache.hasBlurImage(owner.getAppContext(), wallpaperPath)) {
                final Bitmap blurBitmap = FastBlur.blur(owner.getAppContext(), ((BitmapDrawable) drawable).getBitmap());
                if (blurBitmap != null) {
                    ImageCache.saveBlurBitmap(owner.getAppContext(), wallpaperPath, blurBitmap);
                }
            }
            // If lastImageUrl no longer equals this path, nothing is posted and the callback is
            // never completed.
            if (wallpaperPath.equals(owner.lastImageUrl)) {
                owner.postWallpaperImage(wallpaper, callback);
            }
        } else {
            owner.getHandler().post(new WallpaperLoadFailedTask(this));
        }
    }
}
