/*
 * Handles the list's pull gestures: pull-down reloads page 1, pull-up loads currentPage, both with
 * 30 items and without the progress or empty views. If a load is already running, it only posts a
 * task 30 ms later that ends the pull indicator, so a gesture never starts a second concurrent
 * request.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SettingsWallpaperCategoryFragment owner;

    PullRefreshListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.isLoading) {
            SettingsWallpaperCategoryFragment.loadImages(owner, false, 1, 30);
        } else {
            owner.handler.postDelayed(new CompleteRefreshTask(this), 30);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.isLoading) {
            SettingsWallpaperCategoryFragment.loadImages(owner, false, owner.currentPage, 30);
        } else {
            owner.handler.postDelayed(new CompleteLoadMoreTask(this), 30);
        }
    }
}
