/*
 * Turns on the owner's refresh indicator when run, so the change can be posted to a handler or a
 * view.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ShowRefreshRunnable implements Runnable {

    final WallpaperViewController owner;

    ShowRefreshRunnable(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.refreshLayout.setRefreshing(true);
    }
}
