/*
 * Makes the progress box visible; loadPhotography posts it to the handler because it may be called
 * from the executor thread.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ShowProgressRunnable3 implements Runnable {
	ShowProgressRunnable3(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.progressBox.setVisibility(View.VISIBLE);
	}

	final WallpaperPhotographyFragment fragment;
}
