/*
 * Loads the selected wallpaper and posts each piece to the controller's handler as its own
 * runnable: first the description, then a cached preview, then the original with its blur. When
 * there is no wallpaper or no cached original, DefaultWallpaperTask shows the bundled images
 * instead. If no preview was cached, one is made from the original and saved for later loads. When
 * auto-change is on and the user hasn't fixed one for this wallpaper, a random description is
 * picked on each load.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.BitmapUtils;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;
import java.util.Random;

class WallpaperLoadTask implements Runnable {
    final LockScreenViewController owner;

    WallpaperLoadTask(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.currentWallpaper = LockerSettings.getSelectedWallpaper();
        if(owner.currentWallpaper != null) {
            // Only wallpapers with a positive id take part, and DefaultWallpaperTask gives its
            // entry id 0.
            if(owner.currentWallpaper.getId() > 0L && LockerSettings.isAutoChangeDescriptionSetting()) {
                long manuallySetId = LockerSettings.getManualSetDescriptionWallpaperId();
                // A manual choice for this wallpaper keeps its description. A manual choice stored
                // for another wallpaper is reset to 0 before picking.
                if(owner.currentWallpaper.getId() != manuallySetId) {
                    if(manuallySetId > 0L)
                        LockerSettings.setManualSetDescriptionWallpaperId(0L);
                    List<WallpaperDescription> descriptions = WallpaperDataStore.loadWallpaperDescriptions(owner.currentWallpaper.getId());
                    Random rnd = new Random();
                    // One extra slot keeps the wallpaper's own description
                    int index = rnd.nextInt(descriptions.size() + 1);
                    if(index < descriptions.size())
                        owner.currentWallpaper.setCustomDescription(descriptions.get(index).getDescription());
                    else
                        owner.currentWallpaper.setCustomDescription("");
                }
            }
            // Posted whether or not a new description was picked, so the view always shows the
            // restored wallpaper's text.
            owner.getHandler().post(new SetDescriptionTask(this));
        }
        if(owner.currentWallpaper != null && ImageCache.hasOriginImage(owner.getContext(), owner.currentWallpaper.getOriginImageUrl())) {
            String key = owner.currentWallpaper.getOriginImageUrl();
            Drawable preDrawable = ImageCache.loadPreDrawable(owner.getContext(), key);
            // The preview is posted before the full images are read, so it can show while they
            // load.
            if(preDrawable != null)
                owner.getHandler().post(new SetImageTask(this, preDrawable));
            Drawable blurDrawable = ImageCache.loadBlurDrawable(owner.getContext(), key);
            Drawable originDrawable = ImageCache.loadOriginDrawable(owner.getContext(), key);
            // Posted even when either drawable is null, and setWallpaper receives them as found.
            owner.getHandler().post(new ApplyBlurTask(this, originDrawable, blurDrawable));
            if(preDrawable == null && originDrawable != null)
                try {
                    Bitmap originBitmap = ((BitmapDrawable)originDrawable).getBitmap();
                    int height = owner.getContext().getResources().getDisplayMetrics().heightPixels;
                    // The width keeps the original's aspect at screen height. For example, a
                    // screen height of 1920 and a 1000x2000 original give a width of 960 and a
                    // 160x320 thumbnail.
                    int width = (int)((float)height / (float)originBitmap.getHeight() * (float)originBitmap.getWidth());
                    Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(originBitmap, width / 6, height / 6);
                    Bitmap outBitmap = BitmapUtils.cropToScreenAspect(owner.getContext(), thumbBitmap);
                    // cropToScreenAspect may return its input, so the thumbnail is recycled only
                    // when a different bitmap came back.
                    if(outBitmap != thumbBitmap)
                        thumbBitmap.recycle();
                    ImageCache.savePreBitmap(owner.getContext(), key, outBitmap);
                    // This preview serves later loads only, so it is recycled as soon as it has
                    // been saved.
                    outBitmap.recycle();
                } catch (Throwable throwable) {
                    // Any failure while making the preview, errors included, is reported to
                    // analytics, and the runnables already posted are unaffected.
                    MobclickAgent.reportError(owner.getContext(), throwable);
                }
        } else {
            owner.getHandler().post(new DefaultWallpaperTask(this));
        }
    }
}
