package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.garvinex.suite.utils.device.ClickThrottle;

/**
 * Item taps go to checkLoginAndLike; taps ClickThrottle reports as rapid are dropped without
 * calling resultCallback.
 */
class WallpaperItemSelectListener implements WallpaperBaseAdapter.OnWallpaperClickListener {
    final SettingsWallpaperCategoryFragment owner;

    WallpaperItemSelectListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback resultCallback) {
        if (!ClickThrottle.isRapidClick()) {
            owner.checkLoginAndLike(wallpaper, resultCallback);
        }
    }
}
