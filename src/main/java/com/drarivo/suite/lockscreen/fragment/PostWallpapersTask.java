/*
 * Posted by WallpaperFetchTask to the fragment's handler; it hands the stored wallpaper list, null
 * included, to the adapter.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class PostWallpapersTask implements Runnable {
	final WallpaperFetchTask task;
	final List wallpapers;

	PostWallpapersTask(WallpaperFetchTask task, List wallpapers) {
		this.task = task;
		this.wallpapers = wallpapers;
	}

	@Override
	public void run() {
		task.fragment.adapter.setWallpapers(wallpapers);
	}

}
