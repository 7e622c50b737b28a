/*
 * Makes the category fragment's progress bar visible, as a Runnable so the change can be posted to
 * a handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class ShowProgressRunnable2 implements Runnable {

    final WallpaperCategoryFragment2 fragment;

    ShowProgressRunnable2(WallpaperCategoryFragment2 f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

}
