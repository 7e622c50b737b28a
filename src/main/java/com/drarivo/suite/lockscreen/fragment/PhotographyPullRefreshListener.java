/*
 * Handles pulls on the everyday list: pulling down reloads from offset 0 as an initial load, and
 * pulling up asks for the next 30 items after the adapter's last item time. Neither shows the
 * progress box.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter;
import com.garvinex.suite.utils.log.LogUtil;

class PhotographyPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final WallpaperEveryDayFragment fragment;

    PhotographyPullRefreshListener(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (!this.fragment.loading)
        {
            // initialLoad true lets EverydayResultRunnable hide a leftover progress box or empty
            // message once results arrive.
            this.fragment.loadImages(false, true, 0L, 30);
            return;
        }
        // A pull during a running load starts no request; its indicator is closed 30 ms later
        // instead.
        this.fragment.handler.postDelayed(new PullDownCompleteRunnable(this), 30L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        LogUtil.error("onPullUpToRefresh");
        if (!this.fragment.loading)
        {
            // The cast holds because onInit installs an EverydayWallpaperAdapter. A last item time
            // of 0 would make the result replace the list, since offset 0 means a fresh load.
            long offset = ((EverydayWallpaperAdapter)this.fragment.adapter).getLastItemTime();
            this.fragment.loadImages(false, false, offset, 30);
            return;
        }
        this.fragment.handler.postDelayed(new PullUpCompleteRunnable(this), 30L);
    }
}
