/*
 * Receives torch events from the flashlight switch. On and off need no action here. An error is
 * posted as CameraFailTask to the main-looper handler, so the views are changed on the UI thread.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.garvinex.suite.utils.device.TorchFlasher;

class CameraCallback implements TorchFlasher.TorchListener {
    final FlashlightViewController owner;

    CameraCallback(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onTorchOff() {
    }

    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchError() {
        owner.getHandler2().post(new CameraFailTask(this));
    }
}
