/*
 * Posted 80 ms after cached tags are shown; it re-runs the tag box height adjustment.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class RefreshTagsRunnable  implements Runnable {
    final WallpaperContributeTagListViewController owner;

    RefreshTagsRunnable(WallpaperContributeTagListViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.adjustScrollHeight("onChange");
    }
}
