/*
 * Keeps the blurred wallpaper layer in step with the accelerometer-driven image by copying each
 * scroll offset onto it, both while moving and when the motion settles.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.custom.AccelerometerImageView;

class AccelerometerScrollListener implements AccelerometerImageView.ScrollListener {

    final LockScreenViewController controller;

    AccelerometerScrollListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onScrolled(int x, int y, float progress) {
        // Only the absolute x and y offsets are copied; progress is not used here.
        controller.blurredWallpaperImage.scrollTo(x, y);
    }

    @Override
    public void onScrollFinished(int x, int y) {
        controller.blurredWallpaperImage.scrollTo(x, y);
    }
}
