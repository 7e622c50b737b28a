package com.drarivo.suite.lockscreen.service;

/**
 * Posted by KeyguardBinder.refreshKeyguard. It runs runtime.refresh() on the main thread.
 */
class RuntimeRefreshTask implements Runnable {
    final KeyguardBinder binder;

    RuntimeRefreshTask(KeyguardBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.service.runtime.refresh();
    }
}
