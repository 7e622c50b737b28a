/*
 * Turns scroll callbacks from the recommendation list into UP or DOWN ScrollEvents on the app bus,
 * keeping its state in the fragment's lastFirstVisibleItem, lastChildTop and scrollDirection. A
 * change of first visible item decides the direction at once. Within the same item, the first
 * child's top must move more than 20 px, and reaching the footer forces DOWN. An event is posted
 * only on a change of direction, so steady scrolling one way posts once.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class RecommendationScrollListener implements AbsListView.OnScrollListener {
    final RecommendationFragment fragment;

    RecommendationScrollListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //返回值firstVisibleItem是当前可以看到的第一个item的position，0代表第一个item
        //visibleItemCount是当前一个界面可以看到的item总数

        if (firstVisibleItem > fragment.lastFirstVisibleItem) {
            // The first visible index grew, so content moved up; the new index and its child's top
            // become the baseline for later same-item checks.
            fragment.lastFirstVisibleItem = firstVisibleItem;
            // getChildAt returns null when there are no children, so the baseline becomes 0 instead.
            if (view.getChildCount() > 0) {
                fragment.lastChildTop = view.getChildAt(0).getTop();
            } else {
                fragment.lastChildTop = 0;
            }
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }
        } else if (firstVisibleItem < fragment.lastFirstVisibleItem) {
            // The index shrank, so content moved down; the baseline resets the same way before
            // DOWN is set.
            fragment.lastFirstVisibleItem = firstVisibleItem;
            if (view.getChildCount() > 0) {
                fragment.lastChildTop = view.getChildAt(0).getTop();
            } else {
                fragment.lastChildTop = 0;
            }
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }
        } else {
            // Same first item: when the footer's bottom is exactly one greater than the list's
            // bottom, the list has reached its end and the direction is forced to DOWN.
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN && fragment.adContainer.getBottom() - 1 == view.getBottom()) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            } else {
                if (view.getChildCount() > 0) {
                    int childTop = view.getChildAt(0).getTop();
                    // Example: baseline -10 and child top -35 moves 25 px up, past the 20 px
                    // threshold, so UP is set and the baseline becomes -35. A top of -25 moves
                    // only 15, leaving the baseline at -10, so small moves add up until they pass
                    // 20.
                    if (childTop < fragment.lastChildTop && Math.abs(childTop - fragment.lastChildTop) > 20) {
                        if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                            fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                            BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                        }
                        fragment.lastChildTop = childTop;
                    } else if ((Math.abs(childTop - fragment.lastChildTop) > 20)) {
                        if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                            fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                            BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                        }
                        // This branch means the top rose more than 20 px above the baseline, e.g.
                        // -35 to -10, giving DOWN; the baseline then follows the child.
                        fragment.lastChildTop = childTop;
                    }
                }
            }
        }
    }
}
