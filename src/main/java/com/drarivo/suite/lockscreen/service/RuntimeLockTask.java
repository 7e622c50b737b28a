/*
 * Posted by KeyguardBinder.resume. It runs the controller's unlock() on the main thread.
 */
package com.drarivo.suite.lockscreen.service;

class RuntimeLockTask implements Runnable {
    final KeyguardBinder binder;

    RuntimeLockTask(KeyguardBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.service.runtime.unlock();
    }
}
