package com.drarivo.suite.lockscreen.fragment;

/**
 * Only calls refreshView.onRefreshComplete(). The deferred pull does not call requestWallpapers.
 */
class DelayedRefreshTask implements Runnable {
    final PullRefreshListener2 listener;

    DelayedRefreshTask(PullRefreshListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.refreshView.onRefreshComplete();
    }
}
