/*
 * Runnable posted by WallpaperLoadTask that shows the current wallpaper's display description on
 * the lock screen view.
 */
package com.drarivo.suite.lockscreen.view.controller;

class SetDescriptionTask implements Runnable {
    final WallpaperLoadTask owner;

    SetDescriptionTask(WallpaperLoadTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.owner.lockScreenView.setDescription(owner.owner.currentWallpaper.getDisplayDescription());
    }
}
