package com.drarivo.suite.lockscreen.view.wallpaper;

/**
 * Hides the empty state on the controller held by the callback.
 */
class FinishLoadRunnable implements Runnable {

    final WallpaperCategoryDetailViewController$11 owner;

    FinishLoadRunnable(final WallpaperCategoryDetailViewController$11 callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.hideEmptyState();
    }
}
