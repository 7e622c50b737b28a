package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

/**
 * Posted to the main handler so the progress bar is shown on the UI thread.
 */
class ShowProgressRunnable2 implements Runnable {

    final WallpaperCategoryFragment fragment;

    ShowProgressRunnable2(WallpaperCategoryFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

}
