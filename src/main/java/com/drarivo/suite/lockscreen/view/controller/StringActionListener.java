/*
 * Listener that, when an overlay is shown, passes a message captured at construction to the web
 * content controller as its joke content. When the overlay hides it restores the main lock screen:
 * it refocuses the root view, marks the host display hidden, pauses the lock screen view, fades
 * the container in and the blur out unless blurShown is set, and reveals at most one pending tip
 * box.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class StringActionListener implements BaseViewController.ViewListener {

    final LockScreenViewController controller;

    final String message;

    StringActionListener(LockScreenViewController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void onHidden(View wallpaperController) {
        this.controller.rootView.requestFocus();
        this.controller.getHost().setDisplayHidden(true);
        this.controller.lockScreenView.onPause();
        ViewAnimations.fadeIn(this.controller.container, 260L, null);
        if (!this.controller.blurShown) {
            ViewAnimations.fadeOut(this.controller.blurredWallpaperImage, 260L, null);
        }

        // Only the first unshown tip in the order guide, news tips, smart-start tips is faded in,
        // so one call reveals at most one box.
        if (!this.controller.newUserGuideShown) {
            ViewAnimations.fadeIn(this.controller.newUserGuideBox, 260L, null);
        } else if (!this.controller.newsTipsShown) {
            ViewAnimations.fadeIn(this.controller.lockerNewsTipsBox, 260L, null);
        } else if (!this.controller.smartStartTipsShown) {
            ViewAnimations.fadeIn(this.controller.smartStartTipsBox, 260L, null);
        }
    }

    @Override
    public void onShown(View wallpaperController) {
        // Each time the overlay is shown the same captured message is set again.
        this.controller.webContentController.setJokeContent(message);
    }
}
