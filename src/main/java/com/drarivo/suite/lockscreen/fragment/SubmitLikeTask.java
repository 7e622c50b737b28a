package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

/**
 * Runs once the server has taken the like: the wallpaper joins the local liked list, stored with
 * the same mark as a like from the random cards.
 */
class SubmitLikeTask implements Runnable {
    final WallpaperBaseFragment owner;
    final Wallpaper wallpaper;

    SubmitLikeTask(WallpaperBaseFragment owner, Wallpaper wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        WallpaperDataStore.saveLikedWallpaper(wallpaper, 4);
    }
}
