/*
 * Selection listener that records the picked wallpaper and its result callback on the root
 * controller, then starts the NICE entry type.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperSelectCallback implements WallpaperRootController.WallpaperSelectListener {
    WallpaperSelectCallback(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onWallpaperSelected(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        // Set before handleEntryType is called, overwriting the previous wallpaper and callback.
        controller.wallpaper = wallpaper;
        controller.wallpaperCallback = callback;
        controller.handleEntryType(WallpaperRootController.EntryType.NICE);
    }

    final WallpaperRootController controller;
}
