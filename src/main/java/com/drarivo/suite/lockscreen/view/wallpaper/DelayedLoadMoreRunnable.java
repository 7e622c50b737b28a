/*
 * Posted when a pull-down arrives during a load; it only ends the list's refresh animation,
 * through the listener's controller.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

class DelayedLoadMoreRunnable implements Runnable {

    final PullToRefreshListener owner;

    DelayedLoadMoreRunnable(final PullToRefreshListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.refreshListView.onRefreshComplete();
    }
}
