package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperLoader;

class WallpaperResultCallback implements WallpaperLoader.ResultCallback {
    final WallpaperLoginCallback outer;

    WallpaperResultCallback(WallpaperLoginCallback theOuter) {
        outer = theOuter;
    }

    @Override
    public void onResult(final WallpaperLoader.ResultCallback.ResultStatus status) {
        // Only SUCCESS animates and shows the locker view. Any other status leaves everything
        // unchanged and reports nothing.
        if (status == WallpaperLoader.ResultCallback.ResultStatus.SUCCESS) {
            outer.controller.getNiceLockerController().animateTo(outer.controller.floatingActionMenu, outer.targetX, outer.targetY);
            outer.controller.getNiceLockerController().show();
        }
    }
}
