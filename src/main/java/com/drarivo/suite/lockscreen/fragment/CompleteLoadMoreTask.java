/*
 * Ends the list's pull-up refresh indicator; PullRefreshListener posts it when a load is already
 * running.
 */
package com.drarivo.suite.lockscreen.fragment;

class CompleteLoadMoreTask implements Runnable {
    final PullRefreshListener owner;

    CompleteLoadMoreTask(PullRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshListView.onRefreshComplete();
    }
}
