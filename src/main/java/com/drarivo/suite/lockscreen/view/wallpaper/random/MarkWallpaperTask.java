/*
 * Runnable that saves the given wallpaper to the liked-wallpaper store when run, passing the value
 * 5 unchanged to WallpaperDataStore.saveLikedWallpaper.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

class MarkWallpaperTask implements Runnable {

    final WallpaperRandomLovedViewController owner;
    final Wallpaper wallpaper;

    MarkWallpaperTask(WallpaperRandomLovedViewController owner, Wallpaper wallpaper){
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        WallpaperDataStore.saveLikedWallpaper(wallpaper, 5);
    }
}
