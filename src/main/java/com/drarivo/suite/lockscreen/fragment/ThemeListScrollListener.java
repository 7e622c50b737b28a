/*
 * Turns scroll callbacks from the theme list into UP or DOWN ScrollEvents on the app bus. Its
 * state lives in the fragment's scrollPosition, scrollOffset and scrollDirection. A change of
 * first visible item decides the direction at once. Within one item, the first child's top must
 * shift more than 20 px, and the footer lining up with the list forces DOWN. Events are posted
 * only when the direction changes.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class ThemeListScrollListener implements AbsListView.OnScrollListener {
    final LayoutSelectFragment fragment;

    ThemeListScrollListener(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {

        if (firstVisibleItem > fragment.scrollPosition) {
            // Index grew, so content moved up; the new index and its first child's top become the
            // baseline.
            fragment.scrollPosition = firstVisibleItem;
            // getChildAt returns null when the list has no children, so the baseline falls back
            // to 0 instead.
            if (view.getChildCount() > 0) {
                fragment.scrollOffset = view.getChildAt(0).getTop();
            } else {
                fragment.scrollOffset = 0;
            }
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }
        } else if (firstVisibleItem < fragment.scrollPosition) {
            // Index shrank, so content moved down; the baseline is reset the same way.
            fragment.scrollPosition = firstVisibleItem;
            if (view.getChildCount() > 0) {
                fragment.scrollOffset = view.getChildAt(0).getTop();
            } else {
                fragment.scrollOffset = 0;
            }
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            }
        } else {
            // Same first item: equal bottoms on the footer and list mean the end of the list,
            // which forces DOWN.
            if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN && fragment.footerView.getBottom() == fragment.listView.getBottom()) {
                fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
            } else {
                if (view.getChildCount() > 0) {
                    int childTop = view.getChildAt(0).getTop();
                    // Example: offset 0 and child top -30 is a 30 px upward shift past 20, giving
                    // UP with offset -30. A top of -15 is only 15, so nothing changes.
                    if (childTop < fragment.scrollOffset && Math.abs(childTop - fragment.scrollOffset) > 20) {
                        if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                            fragment.scrollDirection = ZMScrollView.ScrollViewListener.UP;
                            BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                        }
                        fragment.scrollOffset = childTop;
                    } else if ((Math.abs(childTop - fragment.scrollOffset) > 20)) {
                        if (fragment.scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                            fragment.scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                            BusProvider.getBus().post(new ScrollEvent(fragment.scrollDirection));
                        }
                        // Reached when the top rose more than 20 px above the offset, e.g. -30 to
                        // 0, giving DOWN; the offset then tracks the child.
                        fragment.scrollOffset = childTop;
                    }
                }
            }
        }
    }
}
