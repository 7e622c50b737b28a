/*
 * Forwards an apply action on a wallpaper, with its callback, to the controller's
 * pageItemClickListener.dispatch, and does nothing when that listener is null. Unlike the item
 * click path, it makes no ClickThrottle check.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class WallpaperSelectListener implements WallpaperBaseAdapter.OnWallpaperActionListener {

    final WallpaperCategoryDetailViewController owner;

    WallpaperSelectListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
        if (this.owner.pageItemClickListener != null) {
            this.owner.pageItemClickListener.dispatch(wallpaper, callback);
        }
    }
}
