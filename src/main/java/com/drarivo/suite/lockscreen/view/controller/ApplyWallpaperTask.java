package com.drarivo.suite.lockscreen.view.controller;

import java.util.Calendar;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

/**
 * Shows the images, then records the wallpaper as current and as the stored selection.
 */
class ApplyWallpaperTask implements Runnable {
    final WallpaperApplyTask owner;

    ApplyWallpaperTask(WallpaperApplyTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.owner.wallpaperImage.setImageDrawable(owner.origin);
        owner.owner.blurredWallpaperImage.setImageDrawable(owner.blur);
        // The description is reset only when it differs.
        if(!owner.owner.lockScreenView.getDescription().equals(owner.wallpaper.getDisplayDescription()))
            owner.owner.lockScreenView.setDescription(owner.wallpaper.getDisplayDescription());
        // currentWallpaper is switched before syncScrollPosition runs.
        owner.owner.currentWallpaper = owner.wallpaper;
        owner.owner.syncScrollPosition();
        LockerSettings.setSelectedWallpaper(owner.wallpaper);
        if(owner.updateTime)
            LockerSettings.setManualSetWallpaperDate(Calendar.getInstance().getTime());
    }
}
