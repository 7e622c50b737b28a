/*
 * Watches the wallpaper list's scrolling and does three jobs with it. It requests the next page of
 * 30 when scrolling stops near the end. It forwards the scroll state and header position to the
 * fragment's optional scrollListener. It posts a ScrollEvent on the bus whenever the detected
 * direction flips. Direction comes from the first visible position and, while that position holds,
 * from how far the first child's top has moved; both values are kept in fragment fields between
 * calls.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.adapter.EverydayAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class WallpaperListScrollListener implements AbsListView.OnScrollListener {
    final EverydayWallpaperFragment fragment;
    /**
     * Set by onScroll and read by onScrollStateChanged, so the page request uses the position from
     * the latest scroll callback.
     */
    protected boolean atBottom;

    WallpaperListScrollListener(EverydayWallpaperFragment fragment) {
        this.fragment = fragment;
        atBottom = false;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // load the next page once scrolling stops near the end of the list
        if (scrollState == 0) {
            // hasMore stops requests after the last page, and the loading check skips a request
            // while the fragment marks one as pending.
            if (atBottom && fragment.hasMore && !fragment.loading) {
                final EverydayAdapter adapter = (EverydayAdapter) fragment.adapter;
                // The next page is keyed by the publish timestamp of the adapter's last wallpaper.
                // The cast requires the adapter to be an EverydayAdapter.
                fragment.requestWallpapers(false, false, adapter.getLastPublishTimestamp(), 30);
            }
        }
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible position is within the final two rows; for example, with 30
        // items, 25 + 4 = 29 is greater than 30 - 2 = 28.
        atBottom = firstVisibleItem + visibleItemCount > totalItemCount - 2;

        int headerCount = fragment.listView.getHeaderViewsCount();
        if (fragment.scrollListener != null) {
            // The second argument tells the listener whether a header row is still at the first
            // visible position.
            fragment.scrollListener.onScrolled(fragment.headerView.getTop(), firstVisibleItem < headerCount, fragment.pagerPosition);
        }
        // Moving the first visible position further down the list counts as UP. The event is
        // posted only when the direction changes, so repeated moves the same way post nothing.
        if (firstVisibleItem > fragment.lastVisibleItem) {
            fragment.lastVisibleItem = firstVisibleItem;
            if (view.getChildCount() > 0) {
                fragment.lastChildTop = view.getChildAt(0).getTop();
            } else {
                fragment.lastChildTop = 0;
            }
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;

                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }

        } else if (firstVisibleItem < fragment.lastVisibleItem) {
            fragment.lastVisibleItem = firstVisibleItem;
            if (view.getChildCount() > 0) {
                fragment.lastChildTop = view.getChildAt(0).getTop();
            } else {
                fragment.lastChildTop = 0;
            }

            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));

            }

        } else if (view.getChildCount() > 0) {
            int top = view.getChildAt(0).getTop();
            if (top < fragment.lastChildTop && Math.abs(top - fragment.lastChildTop) > 20) {
                if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                    fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                    BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                }
                // lastChildTop moves only once the threshold is passed, so small drifts add up
                // until their total exceeds 20.
                fragment.lastChildTop = top;
            } else if (Math.abs(top - fragment.lastChildTop) > 20) {
                if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                    fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;

                    BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                }
                fragment.lastChildTop = top;
            }
        }


    }

}
