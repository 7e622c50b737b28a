/*
 * Loads up to 100 stored daily wallpapers from date 0 and, if any exist, posts a delayed list
 * update. It always posts an empty check, which may request new images.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.LinkedList;
import java.util.List;

class WallpaperQueryRunnable implements Runnable {

    final WallpaperViewController owner;

    final boolean refreshing;

    WallpaperQueryRunnable(WallpaperViewController owner, boolean refreshing) {
        this.owner = owner;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {

        // The shared list is created on the first run only.
        if (owner.wallpapers == null) {

            owner.wallpapers = new LinkedList<Wallpaper>();
        }

        if (refreshing) owner.refreshLayout.post(new WallpaperRefreshStartRunnable(this));

        long delayMillis = refreshing ? 30 : 600;

        List<Wallpaper> wallpapers = WallpaperDataStore.loadEveryDayWallpapers(0L, 100);

        boolean needRequest = (wallpapers == null || wallpapers.isEmpty());

        if (!needRequest) {

            owner.getHandler().postDelayed(new WallpaperListUpdateRunnable(this, wallpapers), delayMillis);
        }

        // Posted without delay, so it runs before the list update, which waits 30 or 600 ms.
        owner.getHandler().post(new WallpaperEmptyCheckRunnable(this, needRequest));
    }
}
