/*
 * Stops the compass sensor on a new thread, so hide returns without waiting for the stop.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StopCompassThread extends Thread {
    final FlashlightViewController owner;

    StopCompassThread(FlashlightViewController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopCompass();
    }
}
