/*
 * Restores the lock screen after the goods view hides. It refocuses the root, hides the host
 * display, pauses the lock screen view, and fades the container and three buttons back in. It
 * fades out the blurred wallpaper unless blurShown is set, shows at most one tip box, and then
 * drops the goods controller.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ReleaseGoodsViewListener implements BaseViewController.ViewListener {
    final LockScreenViewController controller;

    ReleaseGoodsViewListener(LockScreenViewController theOuter) {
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
        ViewAnimations.fadeIn(controller.smartStartButton, 260L, null);
        ViewAnimations.fadeIn(controller.redPacketButton, 260L, null);
        ViewAnimations.fadeIn(controller.lockerNewsButton, 260L, null);
        if (!controller.blurShown) {
            ViewAnimations.fadeOut(controller.blurredWallpaperImage, 260L, null);
        }
        // Tips go in priority order: new user guide, then news tips, then smart start tips, and
        // only the first one not yet shown appears. For example, if the guide has been shown and
        // the news tips have not, the news box appears.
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

        // This releases the goods controller before the collection request below; goodsController
        // must be assigned again before ShowGoodsRunnable runs.
        controller.goodsController = null;
        System.gc();
        System.runFinalization();
    }
}
