/*
 * Makes the photography fragment's progress box visible; the empty text is left as it is.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ShowLoadingTask implements Runnable {
	final PhotographyWallpaperFragment fragment;

	ShowLoadingTask(PhotographyWallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.progressBox.setVisibility(View.VISIBLE);
	}

}
