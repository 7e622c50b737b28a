/*
 * Bridges sharing from the loved wallpaper list to the lock screen. Beginning a share unlocks the
 * host, and a share request is held behind the unlock prompt, whose callback completes the share
 * item once the user proceeds.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomLovedViewController;

class RandomWallpaperCallback implements WallpaperRandomLovedViewController.ShareRandomWallpaperListener {
    final WallpaperRandomViewController controller;

    RandomWallpaperCallback(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onShareBegin() {
        controller.getHost().unlock();
    }

    @Override
    public void onShareRequest(WallpaperRandomLovedViewController.ShareActionCallback item) {
        WallpaperRandomViewController.showWithCallback(controller, new RandomWallpaperItemCallback(this, item));
    }
}
