/*
 * Turns off the owner's refresh indicator when run, so the change can be posted and deferred.
 */
package com.drarivo.suite.lockscreen.view.controller;

class HideRefreshRunnable implements Runnable {

    final WallpaperViewController owner;

    HideRefreshRunnable(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.refreshLayout.setRefreshing(false);
    }
}
