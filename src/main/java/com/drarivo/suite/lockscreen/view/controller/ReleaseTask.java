package com.drarivo.suite.lockscreen.view.controller;

/**
 * Runs on the background executor and releases the camera held by the torch helper.
 */
class ReleaseTask implements Runnable {
    final LockScreenViewController controller;

    ReleaseTask(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        controller.getPlayerHelper().releaseCamera();
    }
}
