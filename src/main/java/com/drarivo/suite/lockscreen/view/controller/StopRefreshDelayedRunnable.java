/*
 * Stops the refresh indicator. WallpaperListUpdateRunnable posts it 570 ms after a refreshing
 * update, so the indicator stays briefly visible.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StopRefreshDelayedRunnable implements Runnable {

    final WallpaperListUpdateRunnable update;

    StopRefreshDelayedRunnable(WallpaperListUpdateRunnable update) {
        this.update = update;
    }

    @Override
    public void run() {
        update.task.owner.refreshLayout.setRefreshing(false);
    }
}
