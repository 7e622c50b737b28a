/*
 * Opens the fragment's flashlightController on the handler, posted 300 ms after a tap; it skips
 * the call when the controller is null at run time.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class FlashLightOnRunnable implements Runnable {
    FlashLightSwitchListener owner;

    FlashLightOnRunnable(FlashLightSwitchListener flashLightSwitchListener) {
        this.owner = flashLightSwitchListener;
    }

    @Override
    public void run() {
        if (owner.owner.flashlightController != null) {
            owner.owner.flashlightController.open();
        }
    }
}
