/*
 * Reacts to the swipe view of the wallpaper screen. Swipe progress fades the header and
 * background, and a finished swipe either hides the screen or, while an unlock prompt owns the
 * swipe, just ends that state.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.custom.SwipeListener;

class SwipeViewListener implements SwipeListener {
    final WallpaperViewController controller;

    SwipeViewListener(WallpaperViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onPositionChanged(int status) {

    }

    @Override
    public void onProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        float toolbar = Math.max(0, Math.min(1, 1 - 1.5F * Math.abs(progress)));
        // Progress is first clamped to at least 0; the alpha is 1 - 2p limited to [0, 1], so p =
        // 0.25 gives 0.5 and any p of 0.5 or more gives 0.
        float wallpaper = Math.max(0, Math.min(1, 1 - 2 * Math.abs(progress)));
        controller.header.setAlpha(wallpaper);
        controller.backgroundView.setAlpha(wallpaper);
    }

    @Override
    public void onDismiss() {
        // swiping is set by showLockScreen, so a dismissal during the unlock prompt clears the
        // flag instead of hiding the screen.
        if (controller.swiping) {
            controller.swiping = false;
        } else {
            controller.hide();
        }
    }

    @Override
    public void onScrolled(int offset, int direction) {

    }
}
