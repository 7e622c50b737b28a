/*
 * Runnable that calls the host's runUnlock with a visibility flag fixed at construction, so a
 * posted or delayed run uses the value captured when it was created.
 */
package com.drarivo.suite.lockscreen.view.controller;

class DeferredStateRunnable implements Runnable {

    final LockScreenViewController controller;

    final boolean visible;

    DeferredStateRunnable(LockScreenViewController controller, boolean visible) {
        this.controller = controller;
        this.visible = visible;
    }

    @Override
    public void run() {
        controller.getHost().runUnlock(visible);
    }
}
