/*
 * Tells the host's observers that the wallpaper changed, as a Runnable so the notice can be posted
 * and sent later.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController;

/**
 * 壁纸改变
 */
class WallpaperChangedNotifier implements Runnable {

    final WallpaperViewController owner;

    WallpaperChangedNotifier(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getHost().notifyObserve(LockScreenController.ObserveType.WALLPAPER_CHNAGED);
    }
}
