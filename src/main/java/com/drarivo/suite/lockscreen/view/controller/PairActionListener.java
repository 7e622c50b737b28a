/*
 * Listener that, when an overlay is shown, loads a page into the web view controller from two
 * strings captured at construction. When the overlay hides it restores the main lock screen: it
 * refocuses the root view, marks the host display hidden, pauses the lock screen view, fades the
 * container in and the blur out unless blurShown is set, and reveals at most one pending tip box.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class PairActionListener implements BaseViewController.ViewListener {

    final LockScreenViewController controller;

    /**
     * First argument passed to loadUrl each time the overlay is shown.
     */
    final String first;

    /**
     * Second argument passed to loadUrl along with first.
     */
    final String second;

    PairActionListener(LockScreenViewController controller, String first, String second) {
        this.controller = controller;
        this.first = first;
        this.second = second;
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
        // Every onShown reloads with the same two captured strings.
        this.controller.webViewController.loadUrl(first, second);
    }
}
