/*
 * Registers the orientation sensor on the main thread after the compass fade-in completes.
 */
package com.drarivo.suite.lockscreen.view.controller;

class CompassShowTask implements Runnable {
    final CompassAnimListener owner;

    CompassShowTask(CompassAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.startCompass();
    }
}
