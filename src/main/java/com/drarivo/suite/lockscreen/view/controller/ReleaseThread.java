/*
 * Releases the flashlight switch on a background thread. After 200 ms it sets the switch to
 * RELEASE, removes the torch listener and clears the reference.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.SystemClock;

import com.drarivo.suite.lockscreen.view.custom.MenuContract;

class ReleaseThread extends Thread {
    final FlashlightViewController owner;

    ReleaseThread(FlashlightViewController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        SystemClock.sleep(200);
        // Checked after the sleep because resetState or another release may have cleared the
        // switch in the meantime.
        if (owner.flashlightSwitch != null) {
            owner.flashlightSwitch.setState(MenuContract.MenuState.RELEASE);
            owner.flashlightSwitch.removeGestureListener(owner.cameraCallback);
            owner.flashlightSwitch = null;
        }
    }
}
