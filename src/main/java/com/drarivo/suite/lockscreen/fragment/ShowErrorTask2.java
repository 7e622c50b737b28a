/*
 * Posted by ParseWallpaperResponseTask when parsing gives no list. It ends the pull-to-refresh
 * spinner, and only for a refresh request does it replace the progress box with the error text.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowErrorTask2 implements Runnable {
	final ParseWallpaperResponseTask parent;

	ShowErrorTask2(ParseWallpaperResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.outer.fragment.refreshView.onRefreshComplete();
		if (parent.outer.isRefresh) {
			parent.outer.fragment.progressBox.setVisibility(View.GONE);
			parent.outer.fragment.emptyText.setVisibility(View.VISIBLE);
			parent.outer.fragment.emptyText.setText(parent.outer.fragment.getHostContext().getString(
					R.string.error_data_str));
		}

	}

}
