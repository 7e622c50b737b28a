/*
 * Forwards wallpaper taps to fragment.clickCallback. The field is read at each tap, so a host that
 * sets it after binding still receives taps; taps are dropped while it is null.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class PhotographyClickForwarder implements WallpaperBaseAdapter.OnWallpaperClickListener {
    final PhotographyWallpaperFragment fragment;

    PhotographyClickForwarder(PhotographyWallpaperFragment owner) {
        fragment=owner;
    }

    @Override
    public void onWallpaperClick(Wallpaper model, WallpaperCallbacks.ResultCallback callback) {
        if (fragment.clickCallback != null) {
            fragment.clickCallback.onWallpaperClick(model, callback);
        }
    }
}
