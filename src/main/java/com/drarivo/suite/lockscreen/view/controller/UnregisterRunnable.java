/*
 * Unregisters the random wallpaper controller from the shared event bus, ignoring any Throwable
 * the call throws so the posting flow goes on.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.bus.BusProvider;

class UnregisterRunnable implements Runnable {
    final WallpaperRandomViewController controller;

    UnregisterRunnable(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            BusProvider.getBus().unregister(controller);
        } catch (Throwable ignore) {
        }
    }
}
