package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

/**
 * Shows the progress view; posted so it runs through handler.
 */
class ShowProgressTask implements Runnable {
    final SettingsWallpaperCategoryFragment owner;

    ShowProgressTask(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressView.setVisibility(View.VISIBLE);
    }
}
