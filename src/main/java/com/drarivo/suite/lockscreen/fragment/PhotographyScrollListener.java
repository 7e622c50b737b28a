/*
 * Scroll listener shared by two list screens, chosen by constructor. With a
 * PhotographyWallpaperFragment it loads the next page near the end, relays scroll state and header
 * position to scrollCallback, and tracks scroll direction on the event bus. With a
 * WallpaperEveryDayFragment it only detects the list end and loads older items by time offset.
 * Exactly one of fragment and everyDayFragment is non-null, and each method checks
 * everyDayFragment first.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class PhotographyScrollListener implements AbsListView.OnScrollListener {
    final PhotographyWallpaperFragment fragment;
    /**
     * Near-end flag for the photography mode, written in onScroll and read when scrolling goes
     * idle.
     */
    protected boolean nearBottom = false;
    final WallpaperEveryDayFragment everyDayFragment;
    /**
     * The same near-end test for the every-day mode, kept apart from nearBottom.
     */
    protected boolean scrollAtEnd;

    PhotographyScrollListener(PhotographyWallpaperFragment fragment) {
        this.fragment = fragment;
        this.everyDayFragment = null;
    }

    /**
     * fragment stays null here, so each method returns before reaching the photography code.
     */
    PhotographyScrollListener(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = null;
        this.everyDayFragment = photographyFragment;
        this.scrollAtEnd = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (everyDayFragment != null) {
            // State 0 is SCROLL_STATE_IDLE. The next load is keyed by the time of the adapter's
            // last item rather than a page number, so the adapter must be an
            // EverydayWallpaperAdapter or the cast throws ClassCastException.
            if (scrollState == 0 && this.scrollAtEnd && this.everyDayFragment.hasMore && !this.everyDayFragment.loading)
            {
                long offset = ((EverydayWallpaperAdapter)this.everyDayFragment.adapter).getLastItemTime();
                this.everyDayFragment.loadImages(false, false, offset, 30);
            }
            // This mode neither forwards scroll state nor tracks direction.
            return;
        }
        if (scrollState == SCROLL_STATE_IDLE && this.nearBottom && this.fragment.hasMore && !this.fragment.loading) {
            this.fragment.requestPage(false, this.fragment.page, 30);
        }
        if (this.fragment.scrollCallback != null) {
            this.fragment.scrollCallback.onScrollStateChanged(scrollState);
        }
    }

    // Tracks the scroll direction and posts it on the event bus whenever it changes.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (everyDayFragment != null) {
            // Example: first 26, visible 5, total 30 gives 31 > 28, true.
            this.scrollAtEnd = firstVisibleItem + visibleItemCount > totalItemCount - 2;
            return;
        }
        // The same test as the every-day mode, counting header and footer rows in the total.
        nearBottom = firstVisibleItem + visibleItemCount > (totalItemCount - 2);
        int headerCount = fragment.listView.getHeaderViewsCount();
        if (fragment.scrollCallback != null) {
            // Passes the spacer header's top, whether a header row is still first visible, and
            // pagerPosition; e.g. headerCount 1 and first 0 gives true.
            fragment.scrollCallback.onScrolled(fragment.headerView.getTop(), firstVisibleItem >= headerCount ? false : true, fragment.pagerPosition);
        }
        // A higher first index means the content moved up. lastItemTop is reset so the pixel
        // comparison restarts from the new first row.
        if(firstVisibleItem>fragment.lastFirstItem){
            fragment.lastFirstItem = firstVisibleItem;
            if(view.getChildCount() > 0){
                fragment.lastItemTop = view.getChildAt(0).getTop();
            }
            else{
                fragment.lastItemTop = 0;
            }
            if(fragment.scrollDirection!= ZMScrollView.ScrollViewListener.UP){
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }
        }
        else if(firstVisibleItem<fragment.lastFirstItem){
            fragment.lastFirstItem = firstVisibleItem;
            if(view.getChildCount() > 0) {
                fragment.lastItemTop = view.getChildAt(0).getTop();
            }
            else{
                fragment.lastItemTop = 0;
            }
            if(fragment.scrollDirection!= ZMScrollView.ScrollViewListener.DOWN){
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }
        }
        else{
            // For the same first row, only moves over 20 px count. E.g. a top going from 0 to -25
            // reports UP and stores -25, while -10 after that is ignored.
            if(view.getChildCount() > 0) {
                int newPosition = view.getChildAt(0).getTop();
                if (newPosition < fragment.lastItemTop && Math.abs(newPosition - fragment.lastItemTop) > 20) {
                    if(fragment.scrollDirection!= ZMScrollView.ScrollViewListener.UP){
                        fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                        BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                    }
                    fragment.lastItemTop = newPosition;
                } else if (Math.abs(newPosition - fragment.lastItemTop) > 20) {
                    if(fragment.scrollDirection!= ZMScrollView.ScrollViewListener.DOWN){
                        fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                        BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                    }
                    fragment.lastItemTop = newPosition;
                }
            }
        }
    }
}
