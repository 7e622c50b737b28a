package com.drarivo.suite.lockscreen.view.controller;

class OuterStopRefreshRunnable implements Runnable {

    final WallpaperViewController$20 outer;

    OuterStopRefreshRunnable(WallpaperViewController$20 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Turns off the owner's refresh indicator, reached through outer.owner.
        outer.owner.refreshLayout.setRefreshing(false);
    }
}
