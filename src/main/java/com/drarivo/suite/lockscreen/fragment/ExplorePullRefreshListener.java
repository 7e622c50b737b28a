/*
 * Handles pull gestures on the hot-contribute list: a pull-down reloads page 1 and a pull-up loads
 * the fragment's current page, neither showing the progress box.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExplorePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final WallpaperHotContributeFragment fragment;

    ExplorePullRefreshListener(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // While a load is in flight no second request starts; the indicator this pull opened is
        // closed 30 ms later instead.
        if (!this.fragment.loading)
        {
            this.fragment.loadImages(false, 1, 30);
            return;
        }
        this.fragment.handler.postDelayed(new ExplorePullDownCompleteRunnable(this), 30L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (!this.fragment.loading)
        {
            // currentPage is read as is; this listener does not advance it.
            int page = this.fragment.currentPage;
            this.fragment.loadImages(false, page, 30);
            return;
        }
        this.fragment.handler.postDelayed(new ExplorePullUpCompleteRunnable(this), 30L);
    }
}
