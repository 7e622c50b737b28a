/*
 * Ends the pull-down gesture that PhotographyRefreshListener skipped because a load was already
 * running.
 */
package com.drarivo.suite.lockscreen.fragment;

class StopPullDownTask implements Runnable {
    final PhotographyRefreshListener listener;

    StopPullDownTask(PhotographyRefreshListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        listener.fragment.refreshView.onRefreshComplete();
    }
}
