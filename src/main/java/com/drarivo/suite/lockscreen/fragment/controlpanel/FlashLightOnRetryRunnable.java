/*
 * Delayed task, posted 300 ms after a tap, that opens the fragment's flashlightController only if
 * it is still non-null when the task runs.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class FlashLightOnRetryRunnable implements Runnable{
    FlashLightSwitchListener owner;

    FlashLightOnRetryRunnable(FlashLightSwitchListener flashLightSwitchListener) {
        this.owner = flashLightSwitchListener;
    }


    @Override
    public void run() {
        if (owner.owner.flashlightController != null) {
            owner.owner.flashlightController.open();
        }
    }
}
