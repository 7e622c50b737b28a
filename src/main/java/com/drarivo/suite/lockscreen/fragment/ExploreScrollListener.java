/*
 * Loads the hot-contribute page held in currentPage when scrolling stops near the bottom of the
 * list, provided hasMore is set and no load is running.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

class ExploreScrollListener implements AbsListView.OnScrollListener
{
    final WallpaperHotContributeFragment fragment;
    protected boolean scrollAtEnd;

    ExploreScrollListener(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
        this.scrollAtEnd = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // True once the second-to-last row is visible: first 18, visible 3, total 22 gives 21 >
        // 20; first 17 gives 20 > 20, which is false.
        this.scrollAtEnd = firstVisibleItem + visibleItemCount > totalItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // State 0 is SCROLL_STATE_IDLE, so loading waits for the scroll to settle instead of
        // firing on every onScroll.
        if (scrollState == 0 && this.scrollAtEnd && this.fragment.hasMore && !this.fragment.loading)
        {
            int page = this.fragment.currentPage;
            this.fragment.loadImages(false, page, 30);
        }
    }
}
