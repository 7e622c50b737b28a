/*
 * Runs on the controller's single-thread executor each time the page is shown. It attaches the
 * torch listener to the switch, then waits 300 ms off the UI thread before posting
 * CompassStartFinishTask to the main looper.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.SystemClock;

class CompassStartTask implements Runnable {
    final FlashlightViewController owner;

    CompassStartTask(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.flashlightSwitch != null) {
            owner.flashlightSwitch.setGestureListener(owner.cameraCallback);
        }

        SystemClock.sleep(300);

        owner.getHandler2().post(new CompassStartFinishTask(this));
    }
}
