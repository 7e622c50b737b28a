/*
 * Stops the pull-to-refresh spinner of the wallpaper view; hide() posts it to the refresh layout,
 * so it runs on the UI thread.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StopRefreshRunnable implements Runnable {
    final WallpaperViewController controller;

    StopRefreshRunnable(WallpaperViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.refreshLayout.setRefreshing(false);
    }
}
