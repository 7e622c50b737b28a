/*
 * Hands lastImageUrl to DefaultWallpaperAdapter on request; the load tasks compare this value with
 * their path and reset it to empty after success or failure.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class SelectedWallpaperProvider implements WallpaperCallbacks.NameProvider {
    final SettingsWallpaperCategoryFragment owner;

    SelectedWallpaperProvider(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public String provideName() {
        return owner.lastImageUrl;
    }
}
