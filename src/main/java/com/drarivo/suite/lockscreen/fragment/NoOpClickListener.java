/*
 * Swallows taps on the progress view; setting a listener makes the view clickable, so touches stop
 * there.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final SettingsWallpaperCategoryFragment owner;

    NoOpClickListener(SettingsWallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
