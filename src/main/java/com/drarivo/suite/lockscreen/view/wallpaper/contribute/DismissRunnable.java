/*
 * Calls the tag-list controller's queryTags with false when run, for callers that need a Runnable.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class DismissRunnable implements Runnable {

    final WallpaperContributeTagListViewController owner;

    DismissRunnable(WallpaperContributeTagListViewController controller) {
        owner = controller;
    }

    public void run() {
        owner.queryTags(false);
    }
}
