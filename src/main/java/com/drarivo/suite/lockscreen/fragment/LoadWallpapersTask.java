/*
 * Reads up to 30 cached first-page wallpapers and posts them to the adapter through the fragment's
 * handler. It then requests a fresh first page from the network when the cache is null or empty,
 * or when its newest wallpaper was not published today.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class LoadWallpapersTask implements Runnable {
    final EverydayWallpaperFragment fragment;

    LoadWallpapersTask(EverydayWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean loadList = false;
        List<Wallpaper> wallpapers = WallpaperDataStore.loadEveryDayWallpapers(0L, 30);
        fragment.handler.post(new ShowWallpapersRunnable(this, wallpapers));
        if (wallpapers == null || wallpapers.isEmpty() || !DateFormatUtils.isToday(wallpapers.get(0).getPublishDate())) {
            // loadList is true only when nothing was cached; a cache that is merely stale still
            // refreshes, but with loadList false.
            loadList = wallpapers == null || wallpapers.isEmpty();
            fragment.requestWallpapers(loadList, true, 0, 30);
        }
    }
}
