/*
 * Applies a page of results through the handler. It ends the refresh animation and replaces the
 * adapter's list for page 1 or appends for later pages. For loads that showed progress, it then
 * settles the progress and empty views.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

import java.util.List;

class OnPhotographyLoadedRunnable implements Runnable {
	OnPhotographyLoadedRunnable(PhotographyCallback owner, List wallpapers) {
		this.owner = owner;
		this.wallpapers = wallpapers;
	}

	@Override
	public void run() {
		owner.fragment.listView.onRefreshComplete();

		if (owner.page == 1) {
			owner.fragment.adapter.setWallpapers(wallpapers);
		} else {
			owner.fragment.adapter.addWallpapers(wallpapers);
		}

		if (owner.showProgress) {
			// An empty load shows the empty-data message, and EmptyRetryClickListener2 does not
			// retry on that text.
			if (wallpapers.isEmpty()) {
				owner.fragment.progressBox.setVisibility(View.GONE);
				owner.fragment.emptyText.setVisibility(View.VISIBLE);
				owner.fragment.emptyText.setText(owner.fragment.getHostContext().getString(R.string.empty_data_str));
			} else {
				owner.fragment.progressBox.setVisibility(View.GONE);
				owner.fragment.emptyText.setVisibility(View.GONE);
			}
		}
	}

	final PhotographyCallback owner;
	final List wallpapers;
}
