package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Restores pull-up load-more next to pull-down refresh on the category list.
 */
class EnableBothModeTask implements Runnable {
    final SettingsWallpaperCategoryDetailFragment$11 owner;

    EnableBothModeTask(SettingsWallpaperCategoryDetailFragment$11 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
