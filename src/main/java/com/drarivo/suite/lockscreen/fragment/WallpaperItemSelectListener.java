package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

/**
 * Item taps go to checkLoginAndLike; rapid taps were already dropped by the adapter's like box,
 * which set ClickThrottle's time for this same tap.
 */
class WallpaperItemSelectListener implements WallpaperBaseAdapter.OnWallpaperClickListener {
    final SettingsWallpaperCategoryFragment owner;

    WallpaperItemSelectListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback resultCallback) {
        owner.checkLoginAndLike(wallpaper, resultCallback);
    }
}
