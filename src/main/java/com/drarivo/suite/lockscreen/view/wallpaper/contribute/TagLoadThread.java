/*
 * Replaces the stored contribute tags off the main thread by clearing the store, then saving the
 * given list. With a null list, run does nothing and the stored tags stay as they were.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class TagLoadThread extends Thread {

    final ContributeTagsCallback controller;

    final List tags;

    TagLoadThread(ContributeTagsCallback caller, List tags) {
        controller = caller;
        this.tags = tags;
    }

    public void run() {
        if (tags != null) {
            WallpaperDataStore.clearContributeTags();
            WallpaperDataStore.saveContributeTags(tags);
        }
    }
}
