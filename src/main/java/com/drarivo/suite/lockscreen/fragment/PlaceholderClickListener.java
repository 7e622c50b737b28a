/*
 * No-op click listener; registering it makes the progress box clickable, so taps on it are
 * consumed instead of reaching views beneath.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final WallpaperCategoryFragment owner;

    PlaceholderClickListener(WallpaperCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
