/*
 * When the adapter's data changes, rebuilds the swipe list's items and then resets the touch
 * listener that tracks its swipes.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.database.DataSetObserver;

class SwipeListDataObserver extends DataSetObserver {
    final SwipeListView swipeListView;

    SwipeListDataObserver(SwipeListView swipeListView) {
        this.swipeListView = swipeListView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        swipeListView.refreshItems();
        swipeListView.swipeTouchListener.reset();
    }
}
