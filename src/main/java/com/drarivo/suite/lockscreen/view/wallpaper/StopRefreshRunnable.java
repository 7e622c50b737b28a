package com.drarivo.suite.lockscreen.view.wallpaper;

/**
 * Hides the empty state on the controller held by the callback.
 */
class StopRefreshRunnable implements Runnable {

    final WallpaperCategoryDetailViewController$11 owner;

    StopRefreshRunnable(final WallpaperCategoryDetailViewController$11 callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.hideEmptyState();
    }
}
