/*
 * Click handler with an empty onClick body, so a view given this listener takes a tap and nothing
 * follows from it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    final WallpaperCategoryDetailViewController owner;

    NoopClickListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
    }
}
