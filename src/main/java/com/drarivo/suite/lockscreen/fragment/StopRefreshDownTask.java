/*
 * Delayed task from HotRefreshListener that ends a pull-down skipped while the hot list was
 * loading.
 */
package com.drarivo.suite.lockscreen.fragment;

class StopRefreshDownTask implements Runnable {
    final HotRefreshListener listener;

    StopRefreshDownTask(HotRefreshListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        listener.fragment.refreshView.onRefreshComplete();
    }
}
