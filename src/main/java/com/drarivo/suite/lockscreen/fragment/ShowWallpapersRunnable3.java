/*
 * Hands the wallpapers read by LoadWallpapersRunnable to the adapter through the handler,
 * replacing the adapter's list.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class ShowWallpapersRunnable3 implements Runnable {
	ShowWallpapersRunnable3(LoadWallpapersRunnable loader, List wallpapers) {
		this.loader = loader;
		this.wallpapers = wallpapers;
	}

	@Override
	public void run() {
		loader.fragment.adapter.setWallpapers(wallpapers);
	}

	final LoadWallpapersRunnable loader;
	final List wallpapers;
}
