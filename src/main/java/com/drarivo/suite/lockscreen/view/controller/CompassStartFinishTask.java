/*
 * Main-thread end of the start sequence: starts the sensor or hides the compass, then turns the
 * flashlight on if it is off.
 */
package com.drarivo.suite.lockscreen.view.controller;

class CompassStartFinishTask implements Runnable {
    final CompassStartTask owner;

    CompassStartFinishTask(CompassStartTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.owner.updateCompassVisibility();
        this.owner.owner.restoreFlashlight();
    }
}
