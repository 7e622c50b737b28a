/*
 * Requests page 1 with the controller's page size and the flag set to true, the same call the
 * retry click makes.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

class InitialLoadRunnable implements Runnable {

    final WallpaperCategoryDetailViewController owner;

    InitialLoadRunnable(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void run() {
        this.owner.loadPage(true, 1, this.owner.pageSize);
    }
}
