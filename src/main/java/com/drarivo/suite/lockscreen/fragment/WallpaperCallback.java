/*
 * Forwards dispatch requests to the fragment's loadWallpaperImage, casting the object to
 * Wallpaper; an object of any other type throws ClassCastException.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperCallback implements WallpaperCallbacks.CallbackDispatcher {

    final SettingsWallpaperEveryDayFragment fragment;

    WallpaperCallback(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatch(Object object, WallpaperCallbacks.VoidCallback voidCallback) {
        fragment.loadWallpaperImage((Wallpaper) object, voidCallback);
    }
}
