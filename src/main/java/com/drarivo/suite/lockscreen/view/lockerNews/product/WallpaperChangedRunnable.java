/*
 * Tells the lock screen model's observers that the wallpaper changed, and does nothing while the
 * loader has no listener.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.LockScreenController;

class WallpaperChangedRunnable implements Runnable {
    final WallpaperLoader owner;

    WallpaperChangedRunnable(WallpaperLoader loader) {
        owner = loader;
    }

    @Override
    public void run() {
        if (this.owner.listener != null) {
            this.owner.listener.getModel().notifyObserve(LockScreenController.ObserveType.WALLPAPER_CHNAGED);
        }
    }
}
