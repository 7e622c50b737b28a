/*
 * Loads the hot list in two steps. It shows cached wallpapers through the handler, then calls
 * loadPage for page 1 with 30 per page on the thread running this task. The first loadPage
 * argument is true only when the cache returned null or nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class HotLoadTask implements Runnable {
    final SettingsWallpaperListFragment fragment;

    HotLoadTask(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<Wallpaper> list = WallpaperDataStore.loadHotWallpapers(30);
        fragment.handler.post(new HotApplyWallpapersTask(this, list));
        boolean empty = list == null || list.isEmpty();
        fragment.loadPage(empty, 1, 30);
    }
}
