/*
 * Runs off the UI thread. It loads stored photography wallpapers with a count of 30, posts them to
 * the adapter through the fragment's handler, and then asks the fragment for page 1 with 30 items.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class WallpaperFetchTask implements Runnable {
	final PhotographyWallpaperFragment fragment;

	WallpaperFetchTask(PhotographyWallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<Wallpaper> wallpapers = WallpaperDataStore.loadPhotographyWallpapers(30);
		fragment.handler.post(new PostWallpapersTask(this, wallpapers));
		// True when nothing was stored; requestPage decides what it changes.
		boolean more = wallpapers == null || wallpapers.isEmpty();
		fragment.requestPage(more, 1, 30);
	}

}
