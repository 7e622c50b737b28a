/*
 * After a view controller hides, restores the lock screen. It refocuses the root, hides the host
 * display, pauses the lock screen view, fades the container in, fades out the blurred wallpaper
 * unless blurShown is set, and shows at most one pending tip box.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ShowHiddenViewsListener implements BaseViewController.ViewListener {
    final LockScreenViewController controller;

    ShowHiddenViewsListener(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onShown(View v) {

    }

    @Override
    public void onHidden(View v) {
        controller.rootView.requestFocus();
        controller.getHost().setDisplayHidden(true);
        controller.lockScreenView.onPause();
        ViewAnimations.fadeIn(controller.container, 260L, null);
        if (!controller.blurShown) {
            ViewAnimations.fadeOut(controller.blurredWallpaperImage, 260L, null);
        }
        // Tips go in priority order: guide, news tips, smart start tips. With the guide already
        // shown and the news tips not yet shown, only the news box appears.
        if (!controller.newUserGuideShown) {
            controller.newUserGuideBox.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(controller.newUserGuideBox, 260L, null);
        } else if (!controller.newsTipsShown) {
            controller.lockerNewsTipsBox.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(controller.lockerNewsTipsBox, 260L, null);
        } else if (!controller.smartStartTipsShown) {
            controller.smartStartTipsBox.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(controller.smartStartTipsBox, 260L, null);
        }
    }
}
