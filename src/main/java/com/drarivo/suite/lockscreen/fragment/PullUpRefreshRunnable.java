/*
 * Ends the pull-up refresh animation when a load was already running, so the indicator stops
 * without a new request.
 */
package com.drarivo.suite.lockscreen.fragment;

class PullUpRefreshRunnable implements Runnable {
	PullUpRefreshRunnable(PullToRefreshListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void run() {
		pullListener.fragment.listView.onRefreshComplete();
	}

	final PullToRefreshListener pullListener;
}
