/*
 * Forwards any tap to the controller's backText by calling performClick, which runs whatever click
 * listener backText has.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {

    final WallpaperCategoryDetailViewController owner;

    ProxyClickListener(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        this.owner.backText.performClick();
    }
}
