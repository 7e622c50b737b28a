/*
 * Loads the next page when scrolling stops near the end of the list: onScroll records whether the
 * bottom is near, and onScrollStateChanged acts on that flag once the list goes idle.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final SettingsWallpaperCategoryFragment owner;
    protected boolean atLastItems;

    InfiniteScrollListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
        atLastItems = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (atLastItems && owner.canLoadMore && !owner.isLoading) {
                SettingsWallpaperCategoryFragment.loadImages(owner, false, owner.currentPage, 30);
            }
        }
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Near the end means the second-last item is visible: with 20 items, first 14 plus 5
        // visible gives 19 > 18, while first 13 gives 18, which is not.
        atLastItems = firstVisibleItem + visibleItemCount > totalItemCount - 2;
    }
}
