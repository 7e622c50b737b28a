/*
 * Merges a fetched page into the owner's wallpaper list and refreshes the news. The list and the
 * more button are shown again only when the callback asked for loading to be shown.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import java.util.List;

class WallpaperPageUpdateRunnable implements Runnable {

    final WallpaperListCallback outer;

    final List items;

    WallpaperPageUpdateRunnable(WallpaperListCallback outer, List items) {
        this.outer = outer;
        this.items = items;
    }

    @Override
    public void run() {

        // Date 0 (the newest page) replaces the list, while later pages append to it.
        if (outer.date == 0) {
            outer.owner.wallpapers.clear();
        }

        outer.owner.wallpapers.addAll(items);

        // The news is refreshed even when the list is not shown again.
        outer.owner.refreshLockerNews();

        if (outer.showLoading) {
            outer.owner.adapter.showWallpapers(outer.owner.wallpapers);

            outer.owner.moreButton.setVisibility(View.VISIBLE);
        }
    }
}
