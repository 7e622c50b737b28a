/*
 * Requests the next page when scrolling stops near the end of the list; onScroll records the
 * position and onScrollStateChanged acts on it.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	protected boolean isNearBottom = false;

	LoadMoreScrollListener(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Skipped while a request runs or when no more pages remain.
			if (isNearBottom && fragment.hasMore && !fragment.loading) {
				fragment.loadPhotography(false, fragment.currentPage, 30);
			}
		}
	}

	/**
	 * Example: firstItem 21, count 8, totalCount 30 gives 29 > 28, so near bottom; firstItem 20
	 * gives 28, which is not.
	 */
	@Override
	public void onScroll(AbsListView view, int firstItem, int count, int totalCount) {
		// within the last two items of the list
		isNearBottom = (firstItem + count > totalCount - 2);
	}

	final WallpaperPhotographyFragment fragment;
}
