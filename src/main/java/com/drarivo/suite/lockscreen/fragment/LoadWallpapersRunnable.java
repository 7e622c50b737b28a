/*
 * Runs on the fragment's executor: fetches wallpapers from WallpaperDataStore, posts them to the
 * adapter through the handler, then requests page 1 of 30 from the network.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class LoadWallpapersRunnable implements Runnable {
	LoadWallpapersRunnable(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<Wallpaper> wallpapers = WallpaperDataStore.loadPhotographyWallpapers(30);
		fragment.handler.post(new ShowWallpapersRunnable3(this, wallpapers));
		// The progress box shows only when the store returned null or nothing to display.
		boolean showProgress = (null == wallpapers || wallpapers.isEmpty());
		fragment.loadPhotography(showProgress, 1, 30);
	}

	final WallpaperPhotographyFragment fragment;
}
