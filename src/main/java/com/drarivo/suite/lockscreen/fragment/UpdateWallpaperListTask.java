/*
 * Applies one parsed page to the photography adapter after ending the pull-to-refresh spinner:
 * page 1 replaces the list and later pages are appended. For refresh requests, it then shows
 * either the empty-data text or neither the progress box nor the empty text.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

class UpdateWallpaperListTask implements Runnable {
	final ParseWallpaperResponseTask parent;
	final List wallpapers;

	UpdateWallpaperListTask(ParseWallpaperResponseTask parent, List wallpapers) {
		this.parent = parent;
		this.wallpapers = wallpapers;
	}

	@Override
	public void run() {
		parent.outer.fragment.refreshView.onRefreshComplete();
		if (parent.outer.page == 1) {
			// only replace the data when the first wallpaper differs
			boolean refresh = parent.outer.fragment.adapter.getCount() > 0 && !this.wallpapers.isEmpty() ? parent.outer.fragment.adapter
					.getWallpaper(0).getId() != ((Wallpaper) this.wallpapers.get(0)).getId()
					: true;
			if (refresh) {
				parent.outer.fragment.adapter.setWallpapers(this.wallpapers);
			}
		} else {
			parent.outer.fragment.adapter.appendWallpapers(this.wallpapers);
		}

		if (parent.outer.isRefresh) {
			if (wallpapers.isEmpty()) {
				parent.outer.fragment.progressBox.setVisibility(View.GONE);
				parent.outer.fragment.emptyText.setVisibility(View.VISIBLE);
				parent.outer.fragment.emptyText.setText(parent.outer.fragment.getHostContext().getString(
						R.string.empty_data_str));
			} else {
				parent.outer.fragment.progressBox.setVisibility(View.GONE);
				parent.outer.fragment.emptyText.setVisibility(View.GONE);
			}
		}

	}

}
