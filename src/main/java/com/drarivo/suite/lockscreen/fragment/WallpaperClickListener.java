/*
 * Adapter click handler that passes the clicked wallpaper and its result callback to the
 * fragment's checkLoginAndLike, which decides what happens next.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperClickListener implements WallpaperBaseAdapter.OnWallpaperClickListener {

    final SettingsWallpaperEveryDayFragment fragment;

    WallpaperClickListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback resultCallback) {
        fragment.checkLoginAndLike(wallpaper, resultCallback);
    }
}
