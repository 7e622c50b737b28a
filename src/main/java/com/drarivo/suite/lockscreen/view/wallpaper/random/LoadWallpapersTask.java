/*
 * Fills the controller's loved-wallpaper list from WallpaperDataStore, then has UpdatePagerTask
 * show the last entry.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.LinkedList;
import java.util.List;

/**
 * Adds the liked wallpapers to the controller's list, then posts a pager update through uiHandler.
 */
class LoadWallpapersTask implements Runnable{

    final WallpaperRandomLovedViewController owner;

    LoadWallpapersTask(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // The list is created lazily. Loaded entries are appended to whatever it already holds
        // rather than replacing it.
        if (owner.lovedWallpapers == null) {
            owner.lovedWallpapers = new LinkedList<Wallpaper>();
        }

        final List<Wallpaper> loadedWallpapers = WallpaperDataStore.loadLikedWallpapers();
        // A null or empty result leaves the list unchanged and posts nothing, so the pager is not
        // touched.
        if (loadedWallpapers != null && !loadedWallpapers.isEmpty()) {
            owner.lovedWallpapers.addAll(loadedWallpapers);
            owner.uiHandler.post(new UpdatePagerTask(this));
        }
    }
}
