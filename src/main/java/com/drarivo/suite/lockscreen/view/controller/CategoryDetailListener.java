/*
 * Resets the root controller's pending image URL to an empty string when the category detail view
 * reports that it has closed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCategoryDetailViewController;

class CategoryDetailListener implements WallpaperCategoryDetailViewController.OnClosedListener {
    CategoryDetailListener(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onClosed() {
        controller.pendingImageUrl = "";
    }

    final WallpaperRootController controller;
}
