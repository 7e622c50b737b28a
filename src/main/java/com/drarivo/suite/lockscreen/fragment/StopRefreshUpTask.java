/*
 * Ends the pull-up gesture HotRefreshListener skipped during a running load, 30 ms after the pull.
 */
package com.drarivo.suite.lockscreen.fragment;

class StopRefreshUpTask implements Runnable {
    final HotRefreshListener listener;

    StopRefreshUpTask(HotRefreshListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        listener.fragment.refreshView.onRefreshComplete();
    }
}
