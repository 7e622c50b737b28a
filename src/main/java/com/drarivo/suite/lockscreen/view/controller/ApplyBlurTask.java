/*
 * Runnable that passes a preloaded original and blurred drawable to the controller's setWallpaper,
 * keeping its current wallpaper and passing false as the last argument.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.Drawable;

class ApplyBlurTask implements Runnable {
    final WallpaperLoadTask owner;
    final Drawable origin;
    final Drawable blur;

    ApplyBlurTask(WallpaperLoadTask task, Drawable originImage, Drawable blurImage) {
        owner = task;
        origin = originImage;
        blur = blurImage;
    }

    @Override
    public void run() {
        owner.owner.setWallpaper(origin, blur, owner.owner.currentWallpaper, false);
    }
}
