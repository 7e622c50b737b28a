/*
 * Shows the bundled wallpaper images from the app's assets and turns the controller's current
 * wallpaper into a local entry. WallpaperLoadTask posts it to the handler, so it sets the image
 * views directly. Image loading and the description step are independent: a failure while reading
 * assets is printed, and the description step still runs.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.io.InputStream;

class DefaultWallpaperTask implements Runnable {
    final WallpaperLoadTask owner;

    DefaultWallpaperTask(WallpaperLoadTask task) {
        owner = task;
    }

    @Override
    public void run() {

        try {
            AssetManager assets = owner.owner.getContext().getAssets();
            // Screens wider than 720 pixels get the full-size pair, and 720 or narrower get the
            // small pair. Origin and blur always come from the same size.
            if(owner.owner.getContext().getResources().getDisplayMetrics().widthPixels > 720) {
                InputStream is_origin = assets.open("images/wallpaper_origin.jpg");
                Bitmap bitmap_origin = BitmapFactory.decodeStream(is_origin);
                is_origin.close();
                owner.owner.wallpaperImage.setImageBitmap(bitmap_origin);

                InputStream is_blur = assets.open("images/wallpaper_blur.jpg");
                Bitmap bitmap_blur = BitmapFactory.decodeStream(is_blur);
                is_blur.close();
                owner.owner.blurredWallpaperImage.setImageBitmap(bitmap_blur);
            } else {
                InputStream is_origin = assets.open("images/wallpaper_origin_small.jpg");
                Bitmap bitmap_origin = BitmapFactory.decodeStream(is_origin);
                is_origin.close();
                owner.owner.wallpaperImage.setImageBitmap(bitmap_origin);

                InputStream is_blur = assets.open("images/wallpaper_blur_small.jpg");
                Bitmap bitmap_blur = BitmapFactory.decodeStream(is_blur);
                is_blur.close();
                owner.owner.blurredWallpaperImage.setImageBitmap(bitmap_blur);
            }
        } catch (Throwable throwable) {
            // Any failure, errors included, is only printed, and an image set before the failure
            // stays in its view.
            throwable.printStackTrace();
        }

        String description;
        // A missing wallpaper becomes a new local one with the default text. A local one keeps its
        // own display description. Any other is made local, with its custom description cleared
        // and the default text used.
        if(owner.owner.currentWallpaper == null) {
            owner.owner.currentWallpaper = new Wallpaper();
            owner.owner.currentWallpaper.setOriginImageUrl("local");
            description = owner.owner.getContext().getString(R.string.default_wallpaper_description);
        } else
        if("local".equals(owner.owner.currentWallpaper.getOriginImageUrl())) {
            description = owner.owner.currentWallpaper.getDisplayDescription();
        } else {
            description= owner.owner.getContext().getString(R.string.default_wallpaper_description);
            owner.owner.currentWallpaper.setCustomDescription("");
            owner.owner.currentWallpaper.setOriginImageUrl("local");
        }
        owner.owner.lockScreenView.setDescription(description);
        // In all three cases the id is forced to 0 and the text shown is also stored as the
        // wallpaper's description.
        owner.owner.currentWallpaper.setId(0L);
        owner.owner.currentWallpaper.setDescription(description);
    }
}
