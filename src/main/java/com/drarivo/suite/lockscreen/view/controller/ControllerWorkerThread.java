/*
 * Thread that runs the player helper's prepare() off the calling thread; building it does nothing
 * until the caller invokes start().
 */
package com.drarivo.suite.lockscreen.view.controller;

class ControllerWorkerThread extends Thread {

    final LockScreenViewController controller;

    ControllerWorkerThread(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getPlayerHelper().prepare();
    }
}
