/*
 * Shows the refresh indicator; WallpaperQueryRunnable posts it to the refresh layout when a query
 * starts as a refresh.
 */
package com.drarivo.suite.lockscreen.view.controller;

class WallpaperRefreshStartRunnable implements Runnable {

    final WallpaperQueryRunnable task;

    WallpaperRefreshStartRunnable(WallpaperQueryRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.owner.refreshLayout.setRefreshing(true);
    }
}
