/*
 * Watches list scrolling. When the first visible row nears the end of the loaded descriptions, it
 * calls setRefreshing on the list, provided more items exist, no refresh is running and the
 * network is connected.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.widget.AbsListView;
import android.widget.ListView;

import com.garvinex.suite.utils.network.NetworkChecker;

class DescriptionScrollListener implements AbsListView.OnScrollListener {
    final DescriptionModifyViewController controller;

    DescriptionScrollListener(DescriptionModifyViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Subtracts the header rows from the first visible position and doubles the rest; position
        // 7 with one header gives 12, and a negative result is clamped to 0.
        i = (i - ((ListView) controller.listView.getRefreshableView()).getHeaderViewsCount()) * 2;
        if (i < 0) {
            i = 0;
        }
        // The window is exclusive on both ends: with 20 descriptions only indexes 11 to 13 pass,
        // and an empty list never passes.
        if (controller.hasMore && controller.descriptions.size() > 0 &&
                i > controller.descriptions.size() - 10 &&
                i < (controller.descriptions.size() - 6) &&
                !controller.listView.isRefreshing() &&
                NetworkChecker.isConnected(controller.getContext())) {
            controller.listView.setRefreshing(false);
        }
    }
}
