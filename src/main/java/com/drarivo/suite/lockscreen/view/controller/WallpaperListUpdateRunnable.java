/*
 * Replaces the owner's wallpaper list with the stored items, shows them and the more button, then
 * stops the refresh indicator.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import java.util.List;

class WallpaperListUpdateRunnable implements Runnable {

    final WallpaperQueryRunnable task;

    final List items;

    WallpaperListUpdateRunnable(WallpaperQueryRunnable task, List wallpapers) {
        this.task = task;
        this.items = wallpapers;
    }

    @Override
    public void run() {

        task.owner.wallpapers.clear();
        task.owner.wallpapers.addAll(items);
        task.owner.adapter.showWallpapers(task.owner.wallpapers);
        task.owner.moreButton.setVisibility(View.VISIBLE);

        // A refreshing query also refreshes the news and keeps the indicator up 570 ms longer;
        // otherwise the indicator stops through a plain post.
        if (task.refreshing) {
            task.owner.refreshLockerNews();
            task.owner.refreshLayout.postDelayed(new StopRefreshDelayedRunnable(this), 570);
        } else {
            task.owner.refreshLayout.post(new StopRefreshImmediateRunnable(this));
        }
    }
}
