/*
 * Posted by KeyguardBinder.pause. It runs the controller's lock() on the main thread.
 */
package com.drarivo.suite.lockscreen.service;

class RuntimeUnlockTask implements Runnable {
    final KeyguardBinder binder;

    RuntimeUnlockTask(KeyguardBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.service.runtime.lock();
    }
}
