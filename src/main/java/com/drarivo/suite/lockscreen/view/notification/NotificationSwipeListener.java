package com.drarivo.suite.lockscreen.view.notification;

import android.view.View;

/**
 * Callbacks of SwipeListView. Every callback does nothing by default.
 */
public abstract class NotificationSwipeListener {

    /**
     * Rows swiped out with the dismiss action; toRight tells the direction.
     */
    public void onItemsRemoved(int[] positions, boolean toRight) {
    }

    /**
     * A row swiped past the threshold with the open action.
     */
    public void onItemOpened(int position, boolean toRight) {
    }

    /**
     * Called for each move of a dragged row; progress is the dragged fraction of the row width.
     */
    public void onSwipeProgress(View child, int position, float fromX, float progress) {
    }
}
