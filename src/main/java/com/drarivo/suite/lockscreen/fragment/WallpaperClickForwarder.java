/*
 * Passes adapter wallpaper clicks to the owner's wallpaperClickListener, reading the field at
 * click time so it can be set or replaced after binding; with no listener set, the click and its
 * callback are dropped.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperClickForwarder implements WallpaperBaseAdapter.OnWallpaperClickListener {
    final EverydayWallpaperFragment owner;

    WallpaperClickForwarder(EverydayWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        if (null != owner.wallpaperClickListener) {
            owner.wallpaperClickListener.onWallpaperClick(wallpaper, callback);
        }
    }
}
