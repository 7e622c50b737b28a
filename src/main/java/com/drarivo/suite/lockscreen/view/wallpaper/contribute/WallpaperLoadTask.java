/*
 * Loads the contribution image on the controller's executor thread. It shows the loading dialog,
 * decodes and caches a sampled sharp bitmap, then uses a cached blur or computes and caches a new
 * one, posting each result to the handler. Any exception is printed and reported to the listener's
 * onError on this worker thread.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.drarivo.suite.lockscreen.utils.BitmapUtils;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class WallpaperLoadTask implements Runnable {

    final WallpaperContributeContentController owner;

    WallpaperLoadTask(WallpaperContributeContentController wallpaperContributeContentController) {
       owner = wallpaperContributeContentController;
    }

    public void run() {
        Thread.currentThread().setPriority(3);
        try {
            owner.handler.post(new ShowLoadingTask(this));
            DisplayMetrics displayMetrics = owner.context.getResources().getDisplayMetrics();
            String imagePath = owner.imagePath;
            // For a 1080x1920 display, maxWidth is min(2160, 1920) = 1920 and maxHeight is 2 *
            // 1080 * 1920 = 4147200.
            int maxWidth = Math.min(2 * displayMetrics.widthPixels, displayMetrics.heightPixels);
            int maxHeight = 2 * displayMetrics.widthPixels*displayMetrics.heightPixels;
            owner.sharpBitmap = BitmapUtils.decodeSampledBitmap(imagePath, maxWidth, maxHeight);
            ImageCache.saveOriginBitmap(owner.context, owner.imagePath, owner.sharpBitmap);
            owner.handler.post(new ShowSharpImageTask(this));
            // A cached blur skips FastBlur; a freshly computed blur is cached only when non-null.
            if (ImageCache.hasBlurImage(owner.context, owner.imagePath)) {
                BitmapDrawable drawable = (BitmapDrawable) ImageCache.loadBlurDrawable(owner.context, owner.imagePath);
                owner.blurBitmap = drawable.getBitmap();
            } else {
                owner.blurBitmap = FastBlur.blur(owner.context, owner.sharpBitmap);
                if (owner.blurBitmap != null) {
                    ImageCache.saveBlurBitmap(owner.context, owner.imagePath, owner.blurBitmap);
                }
            }
            owner.handler.post(new ShowBlurImageTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (owner.listener != null) {
                owner.listener.onError();
            }
        }
    }
}
