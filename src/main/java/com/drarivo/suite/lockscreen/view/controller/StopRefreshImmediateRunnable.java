/*
 * Stops the refresh indicator. WallpaperListUpdateRunnable posts it without delay when its query
 * was not refreshing.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StopRefreshImmediateRunnable implements Runnable {

    final WallpaperListUpdateRunnable update;

    StopRefreshImmediateRunnable(WallpaperListUpdateRunnable update) {
        this.update = update;
    }

    @Override
    public void run() {
        update.task.owner.refreshLayout.setRefreshing(false);
    }
}
