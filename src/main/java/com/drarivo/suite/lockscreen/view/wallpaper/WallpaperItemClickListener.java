/*
 * Passes a tapped wallpaper and its result callback to the controller's
 * imageUpListener.onWallpaperSelected. Taps that ClickThrottle flags as rapid are dropped, and
 * nothing happens while imageUpListener is null.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.garvinex.suite.utils.device.ClickThrottle;

class WallpaperItemClickListener implements WallpaperBaseAdapter.OnWallpaperClickListener {

    final WallpaperCategoryDetailViewController owner;

    WallpaperItemClickListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback listener) {
        if (!ClickThrottle.isRapidClick() && this.owner.imageUpListener != null) {
            this.owner.imageUpListener.onWallpaperSelected(wallpaper, listener);
        }
    }
}
