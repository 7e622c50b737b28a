/*
 * Fills in any missing original or blurred drawable, then posts ApplyWallpaperTask to the
 * controller's handler to update the views. A blur is computed and cached only when none was
 * passed and the cache holds none.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class WallpaperApplyTask implements Runnable {
    final LockScreenViewController owner;
    final Drawable origin;
    final Wallpaper wallpaper;
    final Drawable blur;
    final boolean updateTime;

    WallpaperApplyTask(LockScreenViewController controller, Drawable originImage, Wallpaper selectedWallpaper, Drawable blurImage, boolean manuallySet) {
        owner = controller;
        origin = originImage;
        wallpaper = selectedWallpaper;
        blur = blurImage;
        updateTime = manuallySet;
    }

    @Override
    public void run() {
        Drawable drawable = origin;
        if(drawable == null)
            drawable = ImageCache.loadOriginDrawable(owner.getContext(), wallpaper.getOriginImageUrl());
        // Without an original, neither passed in nor cached, nothing is applied and the views stay
        // as they are.
        if(drawable == null)
            return;
        Drawable blurImage = blur;
        // If the cache already has a blur but none was passed, blurImage stays null and the
        // blurred view is set to null.
        if(blurImage == null && !ImageCache.hasBlurImage(owner.getContext(), wallpaper.getOriginImageUrl())) {
            // The original must be a BitmapDrawable at this point.
            Bitmap originBitmap = ((BitmapDrawable)drawable).getBitmap();
            Bitmap blurBitmap = FastBlur.blur(owner.getContext(), originBitmap);
            // A null blur result leaves blurImage null and saves nothing.
            if(blurBitmap != null) {
                blurImage = new BitmapDrawable(owner.getContext().getResources(), blurBitmap);
                ImageCache.saveBlurBitmap(owner.getContext(), wallpaper.getOriginImageUrl(), blurBitmap);
            }
        }
        owner.getHandler().post(new ApplyWallpaperTask(this, drawable, blurImage));
    }
}
