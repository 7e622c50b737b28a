package com.drarivo.suite.lockscreen.view.controller;

/**
 * Turns the torch on: the dummy surface is attached on the UI thread, then the single background
 * executor hands it to the player helper and starts the torch, in that order.
 */
class OpenMenuRunnable implements Runnable {
    final LockScreenViewController controller;

    OpenMenuRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        new AddDummySurfaceRunnable(controller).run();
        controller.backgroundExecutor.execute(new StartPlayerRunnable(controller));
    }
}
