/*
 * Gives the pager adapter the loved list, refreshes it and jumps to the last page without
 * animation; with 4 wallpapers that is item 3.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class UpdatePagerTask implements Runnable {

    final LoadWallpapersTask task;

    UpdatePagerTask(LoadWallpapersTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.adapter.setWallpapers(task.owner.lovedWallpapers);
        task.owner.adapter.notifyDataSetChanged();

        task.owner.viewPager.setCurrentItem(task.owner.lovedWallpapers.size() - 1, false);
    }
}
