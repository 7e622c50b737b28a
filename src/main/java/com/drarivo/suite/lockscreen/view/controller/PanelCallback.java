/*
 * Dismiss listener for the unlock prompt on the random wallpaper screen. Proceeding unlocks
 * through the host, and dismissal either clears the red packet flag or restores the root view and
 * hides the popup.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class PanelCallback implements DismissableController.DismissListener {
    final WallpaperRandomViewController controller;

    PanelCallback(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // Same red packet rule as the other dismiss listeners: the flag absorbs one dismissal and
        // is reset.
        if (controller.redPacketShowing) {
            controller.redPacketShowing = false;
        } else {
            ViewAnimations.fadeIn(controller.rootView, 260L, null);
            controller.popup.hide();
            controller.rootView.requestFocus();
        }
    }
}
