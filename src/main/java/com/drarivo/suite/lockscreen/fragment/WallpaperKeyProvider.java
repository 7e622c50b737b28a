/*
 * Name provider that reads the fragment's lastImageUrl on each call, so callers always see the
 * field's current value.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperKeyProvider implements WallpaperCallbacks.NameProvider {

    final SettingsWallpaperEveryDayFragment fragment;

    WallpaperKeyProvider(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String provideName() {
        return fragment.lastImageUrl;
    }
}
