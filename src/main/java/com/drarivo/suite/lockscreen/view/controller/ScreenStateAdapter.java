/*
 * Adapts share overlay events to the lock screen view. Clock flipping is turned off and the view
 * state captured when sharing starts, then both are put back when loading is done. A ready share
 * triggers the controller's power-key long-click handling, and clicking a share item resets the
 * text style.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ScreenStateAdapter implements ShareOverlayController.ShareOverlayListener {

    final LockScreenViewController controller;

    ScreenStateAdapter(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onShareStart() {
        // Null guard: with no lock screen view the share start is ignored and nothing is captured
        // for onLoadingDone to restore.
        if (controller.lockScreenView != null) {
            controller.lockScreenView.setClockFlipEnable(false);
            controller.lockScreenView.captureShareState();
        }
    }

    @Override
    public void onLoadingDone() {
        // Undoes onShareStart in reverse order: flipping is enabled again and the captured state
        // restored.
        if (controller.lockScreenView != null) {
            controller.lockScreenView.setClockFlipEnable(true);
            controller.lockScreenView.restoreShareState();
        }
    }

    @Override
    public void onShareReady() {
        // Unlike the other callbacks this one has no null check on lockScreenView; it only calls
        // into the controller.
        controller.onPowerKeyLongClick();
    }

    @Override
    public void onClickShareItem() {
        if (controller.lockScreenView != null) {
            controller.lockScreenView.resetTextStyle();
        }
    }
}
