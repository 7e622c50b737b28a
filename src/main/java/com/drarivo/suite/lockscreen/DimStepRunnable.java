/*
 * Runnable that, while the owner can unlock, re-posts relockRunnable relockDelay ms later after
 * removing any pending copy; otherwise, with relock enabled and RomChecker.isMeizu() false, it
 * dims to 0.1 and turns the sensor off, saving its prior registration in relockPending.
 */
package com.drarivo.suite.lockscreen;

import com.garvinex.suite.utils.device.RomChecker;

class DimStepRunnable implements Runnable {
    final KeyguardViewController owner;

    DimStepRunnable(KeyguardViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.canUnlock()) {
            owner.getHandler().removeCallbacks(owner.relockRunnable);
            owner.getHandler().postDelayed(owner.relockRunnable, owner.relockDelay);
        } else if (owner.relockEnabled && !RomChecker.isMeizu()) {
            if (owner.savedBrightness > 0.1F) owner.setScreenBrightness(0.1F);
            owner.relockPending = owner.sensorRegistered;
            owner.setSensorEnabled(false);
        }
    }
}
