/*
 * Dismiss listener that carries one pending share action through the unlock prompt. Proceeding
 * completes it by calling onDone, and dismissal restores the random wallpaper screen unless the
 * red packet flag absorbs it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomLovedViewController;

class RandomWallpaperItemCallback implements DismissableController.DismissListener {
    final RandomWallpaperCallback parent;

    /**
     * May be null, in which case proceeding does nothing.
     */
    final WallpaperRandomLovedViewController.ShareActionCallback item;

    RandomWallpaperItemCallback(RandomWallpaperCallback _parent, WallpaperRandomLovedViewController.ShareActionCallback item) {
        this.parent = _parent;
        this.item = item;
    }

    @Override
    public void onProceed() {
        if (item != null) {
            item.onDone();
        }
    }

    @Override
    public void onDismissed() {
        // Clearing the flag here skips the fade-in, popup hide and refocus for this one dismissal.
        if (parent.controller.redPacketShowing) {
            parent.controller.redPacketShowing = false;
        } else {
            ViewAnimations.fadeIn(parent.controller.rootView, 260L, null);
            parent.controller.popup.hide();
            parent.controller.rootView.requestFocus();
        }
    }
}
