/*
 * Handles pull gestures for the daily wallpaper list: a pull when idle starts a request for 30
 * items, and a pull while loading only ends the refresh indicator 30 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.adapter.EverydayAdapter;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final EverydayWallpaperFragment owner;

    PullRefreshListener2(EverydayWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.loading) {
            // Starts over with timestamp 0 and clear set, page size 30.
            owner.requestWallpapers(false, true, 0, 30);
        } else {
            owner.handler.postDelayed(new DelayedRefreshTask(this), 30);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.error("onPullUpToRefresh");
        if (!owner.loading) {
            EverydayAdapter adapter = (EverydayAdapter) owner.adapter;
            // Paging continues from the last publish timestamp the adapter holds, with clear
            // unset.
            long timestamp = adapter.getLastPublishTimestamp();
            owner.requestWallpapers(false, false, timestamp, 30);
        } else {
            owner.handler.postDelayed(new DelayedLoadMoreTask(this), 30);
        }
    }
}
