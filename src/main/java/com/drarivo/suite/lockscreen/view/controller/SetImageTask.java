/*
 * Runnable posted by WallpaperLoadTask that puts a cached preview drawable into the main wallpaper
 * image view on the controller's handler.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.Drawable;

class SetImageTask implements Runnable {
    final WallpaperLoadTask owner;
    final Drawable drawable;

    SetImageTask(WallpaperLoadTask task, Drawable image) {
        owner = task;
        drawable = image;
    }

    @Override
    public void run() {
        owner.owner.wallpaperImage.setImageDrawable(drawable);
    }
}
