/*
 * Sends the adapter's apply action to the owner's wallpaperDataListener through dispatch, reading
 * the field at each call; when it is null, the request is dropped and the callback is not invoked
 * here.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperDataForwarder implements WallpaperBaseAdapter.OnWallpaperActionListener {
    final EverydayWallpaperFragment owner;

    WallpaperDataForwarder(EverydayWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
        if (null != owner.wallpaperDataListener) {
            owner.wallpaperDataListener.dispatch(wallpaper, callback);
        }
    }
}
