/*
 * Scroll listener for the hot wallpaper list with three jobs. It starts the next-page load when
 * scrolling stops near the end, relays scroll state and header position to panelListener, and
 * works out whether the content moves up or down. The direction state (lastFirstItem, lastItemTop,
 * scrollDirection) is held on the fragment, not on this listener.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class HotScrollListener implements AbsListView.OnScrollListener {
    final SettingsWallpaperListFragment fragment;
    /**
     * Written in onScroll and read when scrolling goes idle, so a load starts only after a fling
     * ends near the end.
     */
    protected boolean nearBottom;

    HotScrollListener(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
        nearBottom = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All four conditions must hold. ParseResponseRunnable clears loading when a response is
        // parsed, and sets hasMore from has_next.
        if (scrollState == SCROLL_STATE_IDLE && nearBottom && fragment.hasMore && !fragment.loading) {
            fragment.loadPage(false, fragment.selectedTab, 30);
        }

        if (fragment.panelListener != null) {
            fragment.panelListener.onScrollStateChanged(scrollState);
        }
    }

    // Tracks the scroll direction and posts it on the event bus whenever it changes.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 25, visible 4, total 30 gives 29 > 28, true; first 24 gives 28 > 28,
        // false. The total counts header and footer rows.
        nearBottom = firstVisibleItem + visibleItemCount > (totalItemCount - 2);
        int headerCount = fragment.listView.getHeaderViewsCount();
        if (fragment.panelListener != null) {
            // The second argument is true while a header row is still the first visible item, e.g.
            // headerCount 1 and firstVisibleItem 0.
            fragment.panelListener.onScrolled(fragment.headerView.getTop(), firstVisibleItem >= headerCount ? false : true, fragment.pagerPosition);
        }
        // A higher first index means the content moved up. lastItemTop is reset to the new first
        // child's top, so the pixel comparison below starts fresh.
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
            // For the same first row, its top is compared with lastItemTop and only moves over 20
            // px count. E.g. 0 to -25 reports UP and stores -25, while a later -10 (15 px) is
            // ignored.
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
