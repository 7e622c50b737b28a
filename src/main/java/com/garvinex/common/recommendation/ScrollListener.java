/*
 * List scroll listener that forwards both scroll callbacks unchanged to the fragment's
 * scrollListener field. It reads that field on every event, so a listener set or cleared later
 * takes effect at once, and while the field is null events are dropped.
 */
package com.garvinex.common.recommendation;

import android.widget.AbsListView;

/** Hands the list's scroll events to the listener set with setOnScrollListener, if any. */
class ScrollListener implements AbsListView.OnScrollListener {
	final RecommendationListFragment fragment;

	ScrollListener(RecommendationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (fragment.scrollListener != null) {
			fragment.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.scrollListener != null) {
			fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
