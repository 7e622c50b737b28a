/*
 * Forwards an item's apply action from the adapter to loadWallpaperImage on the fragment, passing
 * the callback that the failure tasks and SetWallpaperSuccessTask later complete.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperSetListener implements WallpaperBaseAdapter.OnWallpaperActionListener {
    final SettingsWallpaperCategoryFragment owner;

    WallpaperSetListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
        owner.loadWallpaperImage(wallpaper, callback);
    }
}
