package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter;

class EverydayScrollListener implements AbsListView.OnScrollListener
{
    final WallpaperEveryDayFragment fragment;
    protected boolean scrollAtEnd;

    EverydayScrollListener(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
        this.scrollAtEnd = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // True when the view is within two items of the end. For example, 25 + 4 = 29 > 30 - 2.
        this.scrollAtEnd = firstVisibleItem + visibleItemCount > totalItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Pages only once scrolling is idle (state 0), more items exist, and no load is running.
        if (scrollState == 0 && this.scrollAtEnd && this.fragment.hasMore && !this.fragment.loading)
        {
            long offset = ((EverydayWallpaperAdapter)this.fragment.adapter).getLastItemTime();
            this.fragment.loadImages(false, false, offset, 30);
        }
    }
}
