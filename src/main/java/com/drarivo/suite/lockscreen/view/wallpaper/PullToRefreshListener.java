/*
 * Handles both pull gestures of the list: pulling down loads page 1 and pulling up loads
 * owner.page, both with the flag false.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final WallpaperCategoryDetailViewController owner;

    PullToRefreshListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!this.owner.loading) {
            this.owner.loadPage(false, 1, this.owner.pageSize);
        } else {
            // While a load is running, the gesture only schedules a runnable on handler5, 30 ms
            // later, that ends the refresh animation, so no second load starts.
            this.owner.handler5.postDelayed(new DelayedReloadRunnable(this), 30);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!this.owner.loading) {
            this.owner.loadPage(false,
                    this.owner.page, this.owner.pageSize);
        } else {
            this.owner.handler5.postDelayed(new DelayedLoadMoreRunnable(this), 30);
        }
    }
}
