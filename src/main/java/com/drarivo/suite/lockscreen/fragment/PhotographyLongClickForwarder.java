/*
 * Forwards the adapter's apply action to fragment.longClickCallback.dispatch with the wallpaper
 * and completion callback. The field is read each time, so nothing happens while it is null.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class PhotographyLongClickForwarder implements WallpaperBaseAdapter.OnWallpaperActionListener {
    final PhotographyWallpaperFragment fragment;

    PhotographyLongClickForwarder(PhotographyWallpaperFragment owner) {
        fragment=owner;
    }

    @Override
    public void onWallpaperApply(Wallpaper model, WallpaperCallbacks.VoidCallback callback) {
        if (fragment.longClickCallback != null) {
            fragment.longClickCallback.dispatch(model, callback);
        }
    }
}
