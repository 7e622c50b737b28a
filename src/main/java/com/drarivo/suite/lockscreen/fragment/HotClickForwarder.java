/*
 * Forwards wallpaper taps from the adapter to fragment.clickListener. The field is read at each
 * tap, so a listener set later still applies, and taps are dropped while it is null.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class HotClickForwarder implements WallpaperBaseAdapter.OnWallpaperClickListener {
    final SettingsWallpaperListFragment fragment;

    HotClickForwarder(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWallpaperClick(Wallpaper model, WallpaperCallbacks.ResultCallback callback) {
        if (fragment.clickListener != null) {
            fragment.clickListener.onWallpaperClick(model, callback);
        }
    }
}
