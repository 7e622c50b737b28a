/*
 * Stops playback on the controller's player helper, as a Runnable so it can be posted or queued on
 * an executor.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StopPlayerRunnable implements Runnable {
    final LockScreenViewController controller;

    StopPlayerRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        controller.getPlayerHelper().stop();
    }
}
