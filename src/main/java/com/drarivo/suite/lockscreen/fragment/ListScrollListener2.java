/*
 * Scroll listener for the category list that reports the header position to an optional
 * HeaderListener and detects scroll direction, posting a ScrollEvent on the bus only when the
 * direction flips. Direction state lives on the fragment in lastVisibleItem, lastChildTop and
 * scrollDirection, which start at 0, 0 and DOWN.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class ListScrollListener2 implements AbsListView.OnScrollListener {
    final WallpaperCategoryFragment owner;

    ListScrollListener2(WallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final int headerCount = owner.listView.getHeaderViewsCount();

        // The second argument is true while a header row, here the spacer, is still the first
        // visible row.
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrolled(owner.headerView.getTop(), firstVisibleItem < headerCount,
                    owner.pagerPosition);
        }

        // A larger first position means UP. lastChildTop is re-based to the new row, or 0 if the
        // list has no children.
        if (firstVisibleItem > owner.lastVisibleItem) {
            owner.lastVisibleItem = firstVisibleItem;
            if (view.getChildCount() > 0) {
                owner.lastChildTop = view.getChildAt(0).getTop();
            } else {
                owner.lastChildTop = 0;
            }
            // Posting only on a change keeps the bus quiet during a continuous scroll in one
            // direction.
            if (owner.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                owner.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                BusProvider.getBus().post(new ScrollEvent(owner.scrollDirection));
            }
        } else if (firstVisibleItem < owner.lastVisibleItem) {
            owner.lastVisibleItem = firstVisibleItem;
            if (view.getChildCount() > 0) {
                owner.lastChildTop = view.getChildAt(0).getTop();
            } else {
                owner.lastChildTop = 0;
            }
            if (owner.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                owner.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(owner.scrollDirection));
            }
        } else {    // firstVisibleItem == owner.lastVisibleItem
            // With no children there is no top to compare, so the state is left alone.
            if (view.getChildCount() > 0) {
                int child = view.getChildAt(0).getTop();
                // Within one row the top must move more than 20 pixels from lastChildTop; e.g.
                // lastChildTop -10 and child -35 differ by 25, giving UP, while child -25 differs
                // by 15 and changes nothing.
                if (child < owner.lastChildTop && Math.abs(child - owner.lastChildTop) > 20) {
                    if (owner.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                        owner.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                        BusProvider.getBus().post(new ScrollEvent(owner.scrollDirection));
                    }
                    // lastChildTop moves only once the threshold is passed, so small steps add up
                    // until they exceed 20.
                    owner.lastChildTop = child;
                } else if (Math.abs(child - owner.lastChildTop) > 20) {
                    if (owner.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                        owner.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                        BusProvider.getBus().post(new ScrollEvent(owner.scrollDirection));
                    }
                    owner.lastChildTop = child;
                }
            }
        }
    }
}
