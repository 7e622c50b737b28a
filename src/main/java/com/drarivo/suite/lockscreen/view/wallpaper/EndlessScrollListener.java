/*
 * Loads more items when the list comes to rest near its end: onScroll records whether the end is
 * close, and onScrollStateChanged requests owner.page once scrolling stops.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.widget.AbsListView;

class EndlessScrollListener implements AbsListView.OnScrollListener {

    final WallpaperCategoryDetailViewController owner;
    protected boolean nearEnd;

    EndlessScrollListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
        this.nearEnd = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE; hasNext must also be true and no load may be running.
        if (scrollState == 0 && this.nearEnd && this.owner.hasNext && !this.owner.loading) {
            this.owner.loadPage(false,
                    this.owner.page, this.owner.pageSize);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        // True once the last visible position is within the final two items. For example, with 20
        // items, first 15 and 4 visible, 19 > 18 is true, while first 14 gives 18 > 18, which is
        // false.
        this.nearEnd = firstVisibleItem + visibleItemCount > totalItemCount - 2;
    }
}
