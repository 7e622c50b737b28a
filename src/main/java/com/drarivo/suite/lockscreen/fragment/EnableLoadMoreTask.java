/*
 * Posted when the response reports a next page; it sets the pull-to-refresh view so it can be
 * pulled from its end.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnableLoadMoreTask implements Runnable {
	final ParseWallpaperResponseTask parent;

	EnableLoadMoreTask(ParseWallpaperResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.outer.fragment.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

}
