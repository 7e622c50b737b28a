/*
 * Restores the main lock screen when an overlay hides: it refocuses the root view, marks the host
 * display hidden, pauses the lock screen view, fades the container in and the blur out unless
 * blurShown is set. It then sets one pending tip box VISIBLE and fades it in. Nothing happens when
 * the overlay is shown.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class UnlockHintShowListener implements BaseViewController.ViewListener {

    final LockScreenViewController controller;

    UnlockHintShowListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onHidden(View controller) {
        this.controller.rootView.requestFocus();
        this.controller.getHost().setDisplayHidden(true);
        this.controller.lockScreenView.onPause();
        ViewAnimations.fadeIn(this.controller.container, 260L, null);
        if (!this.controller.blurShown) {
            ViewAnimations.fadeOut(this.controller.blurredWallpaperImage, 260L, null);
        }
        // Each chosen box is set VISIBLE before fading, so a box that a hide-end listener left
        // GONE can be seen again; only the first unshown box in the order guide, news, smart-start
        // is revealed, e.g. guide and news shown reveals only the smart-start box.
        if (!this.controller.newUserGuideShown) {
            this.controller.newUserGuideBox.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(this.controller.newUserGuideBox, 260L, null);
        } else if (!this.controller.newsTipsShown) {
            this.controller.lockerNewsTipsBox.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(this.controller.lockerNewsTipsBox, 260L, null);
        } else if (!this.controller.smartStartTipsShown) {
            this.controller.smartStartTipsBox.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(this.controller.smartStartTipsBox, 260L, null);
        }
    }

    @Override
    public void onShown(View controller) {

    }
}
