/*
 * Makes the controller's progress box visible (0 is View.VISIBLE); the Show runnables hide it
 * again with 8, View.GONE.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

class ShowLoadingRunnable implements Runnable {

    final WallpaperCategoryDetailViewController owner;

    ShowLoadingRunnable(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void run() {
        this.owner.progressBox.setVisibility(0);
    }
}
