/*
 * Main-thread step that makes the progress box visible; it does not touch the empty text.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class HotShowProgressRunnable implements Runnable {
    final SettingsWallpaperListFragment fragment;

    HotShowProgressRunnable(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBox.setVisibility(View.VISIBLE);
    }
}
