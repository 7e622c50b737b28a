/*
 * Handles keys on the lock screen. A Back key-down closes a visible control panel and is consumed.
 * Volume keys arm the controller's long-press runnable on key-down and cancel it on key-up, and
 * are passed on.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class KeyEventListener implements View.OnKeyListener {
    final LockScreenViewController controller;

    KeyEventListener(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean result = true;
        // Only a Back key-down returns true. A Back key-up falls into the else branch and, like
        // every other key, is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (controller.controlPanelController != null && controller.controlPanelController.isPanelVisible()) {
                controller.controlPanelController.closePanel();
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // initialized marks a volume key as held, so auto-repeated key-downs do not
                    // restart the timer. The runnable fires only if no key-up arrives within
                    // longPressTimeout.
                    if (controller.initialized == false) {
                        controller.initialized = true;
                        // Removing the runnable before posting it keeps at most one pending copy.
                        controller.getHandler().removeCallbacks(controller.longPressRunnable);
                        controller.getHandler().postDelayed(controller.longPressRunnable, controller.longPressTimeout);
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    controller.initialized = false;
                    controller.getHandler().removeCallbacks(controller.longPressRunnable);
                }
            }
            result = false;
        }
        return result;
    }
}
