package com.drarivo.suite.lockscreen.fragment;

/**
 * Only calls refreshView.onRefreshComplete(). The deferred load-more does not call requestWallpapers.
 */
class DelayedLoadMoreTask implements Runnable {
    final PullRefreshListener2 listener;

    DelayedLoadMoreTask(PullRefreshListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.refreshView.onRefreshComplete();
    }
}
