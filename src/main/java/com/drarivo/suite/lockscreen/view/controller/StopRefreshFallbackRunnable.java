/*
 * Turns off the refresh indicator of the owner that is reached through a WallpaperListCallback,
 * when run.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StopRefreshFallbackRunnable implements Runnable {

    final WallpaperListCallback outer;

    StopRefreshFallbackRunnable(WallpaperListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.refreshLayout.setRefreshing(false);
    }
}
