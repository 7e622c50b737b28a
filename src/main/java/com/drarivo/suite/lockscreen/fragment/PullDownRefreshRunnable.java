/*
 * Ends the pull-down refresh animation when a load was already running, so the header stops
 * without a new request.
 */
package com.drarivo.suite.lockscreen.fragment;

class PullDownRefreshRunnable implements Runnable {
	PullDownRefreshRunnable(PullToRefreshListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void run() {
		pullListener.fragment.listView.onRefreshComplete();
	}

	final PullToRefreshListener pullListener;

}
