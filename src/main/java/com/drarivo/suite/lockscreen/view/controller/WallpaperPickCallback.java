/*
 * Selection listener that stores the chosen wallpaper and its result callback on the root
 * controller, then enters NICE handling.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperPickCallback implements WallpaperRootController.WallpaperSelectListener {
    WallpaperPickCallback(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onWallpaperSelected(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        // Both are assigned before handleEntryType is called, replacing any earlier selection and
        // callback.
        controller.wallpaper = wallpaper;
        controller.wallpaperCallback = callback;
        controller.handleEntryType(WallpaperRootController.EntryType.NICE);
    }

    final WallpaperRootController controller;
}
