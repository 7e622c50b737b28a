/*
 * Ends the pull-to-refresh spinner and, for refresh requests only, swaps the progress box for the
 * error text. The field named fragment holds the callback, so views are reached through
 * fragment.fragment.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowErrorStateTask implements Runnable {
	final PhotographyPageCallback fragment;

	ShowErrorStateTask(PhotographyPageCallback o) {
		this.fragment = o;
	}

	@Override
	public void run() {
		fragment.fragment.refreshView.onRefreshComplete();
		if (fragment.isRefresh) {
			fragment.fragment.progressBox.setVisibility(View.GONE);
			fragment.fragment.emptyText.setVisibility(View.VISIBLE);
			fragment.fragment.emptyText.setText(fragment.fragment.getHostContext().getString(
					R.string.error_data_str));
		}

	}

}
