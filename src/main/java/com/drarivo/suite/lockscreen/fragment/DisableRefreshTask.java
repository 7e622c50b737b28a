/*
 * Posted when the response says there is no next page; it sets the pull-to-refresh view to
 * DISABLED.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DisableRefreshTask implements Runnable {
	final ParseWallpaperResponseTask parent;

	DisableRefreshTask(ParseWallpaperResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.outer.fragment.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

}
