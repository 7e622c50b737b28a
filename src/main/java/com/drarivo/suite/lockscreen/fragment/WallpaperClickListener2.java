/*
 * Forwards a wallpaper click and its result callback to the fragment's contentController, read at
 * call time. If no controller is set, the click is ignored and the callback is not called here.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperClickListener2 implements WallpaperBaseAdapter.OnWallpaperClickListener {
	WallpaperClickListener2(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
		if (null != fragment.contentController) {
			fragment.contentController.notifyImageClick(wallpaper, callback);
		}
	}

	final WallpaperPhotographyFragment fragment;
}
