/*
 * Merges one fetched page of wallpapers into the fragment's adapter, then updates the status
 * views. It reads the page id and the showStatus and isRefresh flags through the callback's owner.
 * A first page (page id 0) may replace the list, and any later page is appended.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

class ApplyWallpapersRunnable implements Runnable {
    final WallpaperQueryCallback owner;
    final List wallpapers;

    ApplyWallpapersRunnable(WallpaperQueryCallback owner, List wallpapers) {
        this.owner = owner;
        this.wallpapers = wallpapers;
    }


    @Override
    public void run() {
        owner.owner.fragment.refreshView.onRefreshComplete();
        boolean replace;
        // When WallpaperQueryCallback posts this, it has already checked that the list is not
        // empty, so reading element 0 below finds a wallpaper.
        if (owner.owner.pageId == 0L) {
            // replace the list when it is empty or its newest wallpaper differs
            replace = owner.owner.fragment.adapter.getCount() > 0 ? owner.owner.fragment.adapter.getWallpaper(0).getId() != ((Wallpaper) wallpapers.get(0)).getId() : true;
            if (replace) {
                owner.owner.fragment.adapter.setWallpapers(wallpapers);
            }
        } else {
            owner.owner.fragment.adapter.addWallpapers(wallpapers);
        }
        // Without showStatus or isRefresh, the progress and empty views are left as they are.
        if (owner.owner.showStatus || owner.owner.isRefresh) {
            if (wallpapers.isEmpty()) {
                owner.owner.fragment.progressBox.setVisibility(View.GONE);
                owner.owner.fragment.emptyText.setVisibility(View.VISIBLE);
                owner.owner.fragment.emptyText.setText(owner.owner.fragment.getHostContext().getString(R.string.empty_data_str));
            } else {
                owner.owner.fragment.progressBox.setVisibility(View.GONE);
                owner.owner.fragment.emptyText.setVisibility(View.GONE);
            }
        }
    }
}
