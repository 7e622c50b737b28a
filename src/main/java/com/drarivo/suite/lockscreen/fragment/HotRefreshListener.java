/*
 * Pull-to-refresh handler for the hot list. Pull-down reloads page 1. Pull-up requests
 * fragment.selectedTab, which ParseResponseRunnable sets to the page after the last one parsed,
 * e.g. 3 after page 2. Neither path shows the progress view.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SettingsWallpaperListFragment fragment;

    HotRefreshListener(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // During a running load no second request starts; a task posted after 30 ms calls
        // refreshView.onRefreshComplete() instead.
        if (!fragment.loading) {
            fragment.loadPage(false, 1, 30);
        } else {
            fragment.handler.postDelayed(new StopRefreshDownTask(this), 30);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.loading) {
            fragment.loadPage(false, fragment.selectedTab, 30);
        } else {
            // As with pull-down, while loading is set the gesture is ended without a request.
            fragment.handler.postDelayed(new StopRefreshUpTask(this), 30);
        }
    }
}
