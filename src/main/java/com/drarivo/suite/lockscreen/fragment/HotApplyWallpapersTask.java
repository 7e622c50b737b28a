/*
 * Runs on the fragment's handler and replaces the adapter's contents with the list HotLoadTask
 * read; that list may be null or empty.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class HotApplyWallpapersTask implements Runnable {
    final HotLoadTask task;
    final List wallpapers;

    HotApplyWallpapersTask(HotLoadTask task, List list) {
        this.task = task;
        this.wallpapers = list;
    }

    @Override
    public void run() {
        task.fragment.adapter.setWallpapers(wallpapers);
    }
}
