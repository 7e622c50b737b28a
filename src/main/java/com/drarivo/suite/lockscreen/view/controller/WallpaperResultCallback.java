/*
 * On a SUCCESS result, shows the love icon over the floating action menu at the stored tap
 * position and plays its show animation. Every other status is ignored.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperResultCallback implements WallpaperCallbacks.ResultCallback {
    final WallpaperLoginCallback outer;

    WallpaperResultCallback(WallpaperLoginCallback theOuter) {
        outer = theOuter;
    }

    @Override
    public void onResult(final WallpaperCallbacks.ResultCallback.ResultStatus status) {
        if (status == WallpaperCallbacks.ResultCallback.ResultStatus.SUCCESS) {
            // The coordinates come from the WallpaperLoginCallback that created this callback,
            // which is the tap position passed to its constructor.
            outer.controller.getNiceLockerController().showLoveIcon(outer.controller.floatingActionMenu, outer.targetX, outer.targetY);
            outer.controller.getNiceLockerController().playShowAnimation();
        }
    }
}
