/*
 * Ties the contribute text to the random wallpaper content: it is visible only while the content
 * controller reports loaded content, and is set to GONE, out of layout, otherwise.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomContentViewController;

class ContentVisibilityListener implements WallpaperRandomContentViewController.ContentListener {
    final WallpaperRandomViewController controller;

    ContentVisibilityListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onContentLoadChanged(boolean isContent) {
        if (isContent) {
            controller.contributeText.setVisibility(View.VISIBLE);
        } else {
            controller.contributeText.setVisibility(View.GONE);
        }
    }
}
