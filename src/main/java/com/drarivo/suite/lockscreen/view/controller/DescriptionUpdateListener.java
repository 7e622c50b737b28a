/*
 * Restores the main lock screen after an overlay controller hides. It first refreshes the
 * description text from the current wallpaper, then returns focus to the root view, tells the host
 * the display is hidden and pauses the lock screen view. It fades the main container back in,
 * fades the blur out unless blurShown is set, and reveals at most one pending tip box.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class DescriptionUpdateListener implements BaseViewController.ViewListener {

    final LockScreenViewController controller;

    DescriptionUpdateListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onHidden(View controller) {
        // With no current wallpaper the description is left as it was, not cleared.
        if (this.controller.currentWallpaper != null) {
            this.controller.lockScreenView.setDescription(this.controller.currentWallpaper
                    .getDisplayDescription());
        }

        this.controller.rootView.requestFocus();
        this.controller.getHost().setDisplayHidden(true);
        this.controller.lockScreenView.onPause();
        ViewAnimations.fadeIn(this.controller.container, 260L, null);
        // The blurred layer is faded out only when blurShown is false; otherwise it stays as it
        // is.
        if (!this.controller.blurShown) {
            ViewAnimations.fadeOut(this.controller.blurredWallpaperImage, 260L, null);
        }

        // Tips form a chain: the new-user guide wins, then news tips, then smart-start tips, so at
        // most one box is faded in per call, e.g. guide shown and news tips not shown fades in
        // only the news box.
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
