/*
 * Runnable that tells the controller's pager adapter its data changed, so the pager re-checks its
 * pages.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class RefreshTask implements Runnable {

    final WallpaperRandomLovedViewController owner;

    RefreshTask(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
