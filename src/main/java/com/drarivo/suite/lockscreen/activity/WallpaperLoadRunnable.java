/*
 * Loads a wallpaper from ImageCache by URL and prepares its blurred copy, either reading it from
 * the cache or computing it with FastBlur and caching the result. Only when both images exist does
 * it create the activity's Wallpaper model and post WallpaperImageRunnable to the UI thread. A
 * missing original or a failed blur calls showErrorAndFinish instead.
 */
package com.drarivo.suite.lockscreen.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class WallpaperLoadRunnable implements Runnable {
    final CustomWallpaperActivity activity;
    final String wallpaperUrl;

    WallpaperLoadRunnable(CustomWallpaperActivity activity, String wallpaperUrl) {
        this.activity = activity;
        this.wallpaperUrl = wallpaperUrl;
    }

    @Override
    public void run() {
        // Lowers the running thread's priority below the normal 5, so the decode and blur yield to
        // other work.
        Thread.currentThread().setPriority(3);
        Drawable original = ImageCache.loadOriginDrawable(activity.getActivity(), wallpaperUrl);
        if (original != null) {
            Drawable blur = null;
            // A cached blur skips FastBlur entirely; it is computed only the first time a URL is
            // seen.
            if (ImageCache.hasBlurImage(activity.getActivity(), wallpaperUrl)) {
                blur = ImageCache.loadBlurDrawable(activity.getActivity(), wallpaperUrl);
            } else {
                // Assumes the cached original is a BitmapDrawable; any other drawable type would
                // fail this cast.
                Bitmap toBlur = ((BitmapDrawable) original).getBitmap();
                Bitmap bitmapBlur = FastBlur.blur(activity.getActivity(), toBlur);
                if (bitmapBlur != null) {
                    // Saving the blur means later loads of the same URL take the cache branch
                    // above.
                    ImageCache.saveBlurBitmap(activity.getActivity(), wallpaperUrl, bitmapBlur);
                    blur = new BitmapDrawable(activity.getActivity().getResources(), bitmapBlur);
                }
            }
            // The blurred drawable only decides success here; the original is what gets displayed.
            if (blur != null) {
                // Setting wallpaper is what lets the save listener store something; until this
                // line it stays null.
                activity.wallpaper = new Wallpaper();
                activity.wallpaper.setOriginImageUrl(wallpaperUrl);
                activity.runOnUiThread(new WallpaperImageRunnable(this, original));
            } else {
                LogUtil.error("blure failure");
                activity.showErrorAndFinish();
            }
        } else {
            LogUtil.error("load origin image failure");
            activity.showErrorAndFinish();
        }
    }

}
