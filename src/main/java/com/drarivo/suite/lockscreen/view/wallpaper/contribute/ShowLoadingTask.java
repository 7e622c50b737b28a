/*
 * Posted first by WallpaperLoadTask, so the loading dialog appears on the handler's thread with an
 * empty message while decoding runs.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class ShowLoadingTask implements Runnable {
    final WallpaperLoadTask owner;
    ShowLoadingTask(WallpaperLoadTask wallpaperLoadTask) {
        owner = wallpaperLoadTask;
    }

    public void run() {
        owner.owner.loadingView.setMessage("");
        owner.owner.loadingView.show();
    }
}
