/*
 * Replaces the adapter's whole wallpaper list with the cached list handed over by
 * LoadWallpapersTask, which posts this through the fragment's handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class ShowWallpapersRunnable implements Runnable {
    final LoadWallpapersTask task;
    final List wallpapers;

    ShowWallpapersRunnable(LoadWallpapersTask task, List wallpapers) {
        this.task = task;
        this.wallpapers = wallpapers;
    }


    @Override
    public void run() {
        task.fragment.adapter.setWallpapers(wallpapers);
    }
}
