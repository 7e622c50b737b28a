/*
 * Applies a prepared wallpaper on the controller's handler after WallpaperApplyTask has filled in
 * the drawables. It shows both images, updates the description, makes the wallpaper current and
 * stores it as the selected one.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

class ApplyWallpaperTask implements Runnable {
    final WallpaperApplyTask owner;
    // The images the task loaded or made, not the ones it was handed (either may have been null).
    final Drawable origin;
    final Drawable blur;

    ApplyWallpaperTask(WallpaperApplyTask task, Drawable originImage, Drawable blurImage) {
        owner = task;
        origin = originImage;
        blur = blurImage;
    }

    @Override
    public void run() {
        owner.owner.wallpaperImage.setImageDrawable(origin);
        owner.owner.blurredWallpaperImage.setImageDrawable(blur);
        // The description is set only when it differs from the one already displayed.
        if(!owner.owner.lockScreenView.getDescription().equals(owner.wallpaper.getDisplayDescription()))
            owner.owner.lockScreenView.setDescription(owner.wallpaper.getDisplayDescription());
        owner.owner.currentWallpaper = owner.wallpaper;
        owner.owner.syncScrollPosition();
        LockerSettings.setSelectedWallpaper(owner.wallpaper);
        // Only a manual change, flagged by the apply task, records the current time as the
        // manual-set date.
        if(owner.updateTime)
            LockerSettings.setManualSetWallpaperDate(Calendar.getInstance().getTime());
    }
}
