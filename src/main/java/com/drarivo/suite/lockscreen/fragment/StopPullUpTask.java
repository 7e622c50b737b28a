/*
 * Ends the pull-up gesture when PhotographyRefreshListener skipped the request because loading was
 * set.
 */
package com.drarivo.suite.lockscreen.fragment;

class StopPullUpTask implements Runnable {
    final PhotographyRefreshListener listener;

    StopPullUpTask(PhotographyRefreshListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        listener.fragment.refreshView.onRefreshComplete();
    }
}
