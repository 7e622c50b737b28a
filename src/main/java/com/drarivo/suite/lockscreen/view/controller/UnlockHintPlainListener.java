/*
 * Restores the main lock screen when an overlay hides: it refocuses the root view, marks the host
 * display hidden, pauses the lock screen view, fades the container in and the blur out unless
 * blurShown is set, and fades in at most one pending tip box without changing its visibility.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class UnlockHintPlainListener implements BaseViewController.ViewListener {

    final LockScreenViewController controller;

    UnlockHintPlainListener(LockScreenViewController controller) {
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

        // Only the first unshown tip in the order guide, news tips, smart-start tips is faded in;
        // visibility is not set here, so a box already GONE stays unseen.
        if (!this.controller.newUserGuideShown) {
            ViewAnimations.fadeIn(this.controller.newUserGuideBox, 260L, null);
        } else if (!this.controller.newsTipsShown) {
            ViewAnimations.fadeIn(this.controller.lockerNewsTipsBox, 260L, null);
        } else if (!this.controller.smartStartTipsShown) {
            ViewAnimations.fadeIn(this.controller.smartStartTipsBox, 260L, null);
        }
    }

    @Override
    public void onShown(View controller) {

    }
}
