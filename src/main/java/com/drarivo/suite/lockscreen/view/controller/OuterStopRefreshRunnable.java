/*
 * Turns off the refresh indicator of the owner that is reached through a WallpaperListCallback.
 */
package com.drarivo.suite.lockscreen.view.controller;

class OuterStopRefreshRunnable implements Runnable {

    final WallpaperListCallback outer;

    OuterStopRefreshRunnable(WallpaperListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.refreshLayout.setRefreshing(false);
    }
}
