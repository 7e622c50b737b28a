/*
 * Ends the list's pull-down refresh indicator; PullRefreshListener posts it when a load is already
 * running.
 */
package com.drarivo.suite.lockscreen.fragment;

class CompleteRefreshTask implements Runnable {
    final PullRefreshListener owner;

    CompleteRefreshTask(PullRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshListView.onRefreshComplete();
    }
}
