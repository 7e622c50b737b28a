/*
 * Tells the host that the wallpaper changed by notifying its observers with the wallpaper-changed
 * type; it runs as a posted task, so the notice goes out when the handler reaches it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;

class WallpaperChangedRunnable implements Runnable {
    final WallpaperRandomViewController controller;

    WallpaperChangedRunnable(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getHost().notifyObserve(ObserveType.WALLPAPER_CHNAGED);
    }
}
