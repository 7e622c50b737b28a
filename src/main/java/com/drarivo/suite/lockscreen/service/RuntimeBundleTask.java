/*
 * Posted by KeyguardBinder.notifyBundle. On the main thread it passes the IPC bundle to the
 * controller's notifyAuthResult.
 */
package com.drarivo.suite.lockscreen.service;

import android.os.Bundle;

class RuntimeBundleTask implements Runnable {
    final KeyguardBinder binder;
    final Bundle bundle;

    RuntimeBundleTask(KeyguardBinder binder, Bundle bundle) {
        this.binder = binder;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        binder.service.runtime.notifyAuthResult(bundle);
    }
}
