package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.g;

class PullToRefreshListener implements g.f_2<ListView> {
	PullToRefreshListener(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(g<ListView> refreshView) {
		// Pull-down always reloads page 1. While a load is running, no request starts and
		// listView.j() is posted after 30 ms.
		if (!fragment.loading) {
			fragment.loadPhotography(false, 1, 30);
		} else {
			fragment.handler.postDelayed(new PullDownRefreshRunnable(this), 30);
		}
	}

	@Override
	public void b(g<ListView> refreshView) {
		// Pull-up requests currentPage, the same page that load-more uses.
		if (!fragment.loading) {
			fragment.loadPhotography(false, fragment.currentPage, 30);
		} else {
			fragment.handler.postDelayed(new PullUpRefreshRunnable(this), 30);
		}
	}

	final WallpaperPhotographyFragment fragment;
}
