/*
 * Adapts the content view's page-item click callback to the root controller. Each clicked item and
 * its completion callback are passed unchanged to onPageItemClicked.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class PageItemClickForwarder implements WallpaperCallbacks.CallbackDispatcher {
    final WallpaperRootController owner;

    PageItemClickForwarder(WallpaperRootController wallpaperRootController) {
        this.owner = wallpaperRootController;
    }

    @Override
    public void dispatch(Object data, WallpaperCallbacks.VoidCallback callback) {
        owner.onPageItemClicked(data, callback);
    }
}
