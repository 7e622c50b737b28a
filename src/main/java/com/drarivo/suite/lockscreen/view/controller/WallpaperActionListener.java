/*
 * Dispatcher that passes each page item and its completion callback straight to the root
 * controller's onPageItemClicked, without looking at the item.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperActionListener implements WallpaperCallbacks.CallbackDispatcher {
    WallpaperActionListener(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void dispatch(Object item, WallpaperCallbacks.VoidCallback callback) {
        controller.onPageItemClicked(item, callback);
    }

    final WallpaperRootController controller;
}
