/*
 * Starts playback on the controller's player helper, as a Runnable so it can be posted or queued
 * on an executor.
 */
package com.drarivo.suite.lockscreen.view.controller;

class StartPlayerRunnable implements Runnable {
    final LockScreenViewController controller;

    StartPlayerRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        controller.getPlayerHelper().start();
    }
}
