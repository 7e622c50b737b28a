/*
 * Routes pull gestures to loadPhotography without the progress box: pull-down reloads page 1 and
 * pull-up requests currentPage. While a load is running, neither starts a new request.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	PullToRefreshListener(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads page 1. While a load is running, no request starts and
		// listView.onRefreshComplete() is posted after 30 ms.
		if (!fragment.loading) {
			fragment.loadPhotography(false, 1, 30);
		} else {
			fragment.handler.postDelayed(new PullDownRefreshRunnable(this), 30);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up follows the same rule but asks for currentPage; when busy, PullUpRefreshRunnable
		// ends the refresh after 30 ms.
		if (!fragment.loading) {
			fragment.loadPhotography(false, fragment.currentPage, 30);
		} else {
			fragment.handler.postDelayed(new PullUpRefreshRunnable(this), 30);
		}
	}

	final WallpaperPhotographyFragment fragment;
}
