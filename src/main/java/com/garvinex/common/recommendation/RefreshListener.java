/*
 * Pull-to-refresh listener that calls the owning fragment's loadPage on every pull of the list.
 */
package com.garvinex.common.recommendation;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the list loads the next page. */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RecommendationListFragment fragment;

	RefreshListener(RecommendationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadPage();
	}
}
