/*
 * Forwards the adapter's apply action to the fragment's longPressListener, read at call time. If
 * none is set, the action is dropped and the callback is not called here.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperActionListener implements WallpaperBaseAdapter.OnWallpaperActionListener {
	WallpaperActionListener(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
		if (null != fragment.longPressListener) {
			fragment.longPressListener.dispatch(wallpaper, callback);
		}
	}

	final WallpaperPhotographyFragment fragment;
}
