/*
 * IPC interface of KeyguardRuntimeService. lock, unlock and getState reach the controller directly
 * on the calling binder thread. pause, resume, notifyBundle, notifyByName and refreshKeyguard post
 * a task to the service's main-thread handler and return before that task runs.
 */
package com.drarivo.suite.lockscreen.service;

import android.os.Bundle;

import com.drarivo.suite.lockscreen.KeyguardRuntime;

class KeyguardBinder extends KeyguardRuntime.Stub {
    final KeyguardRuntimeService service;

    KeyguardBinder(final KeyguardRuntimeService service) {
        this.service = service;
    }


    @Override
    public void lock() {
        service.runtime.clearState();
    }

    @Override
    public void unlock() {
        service.runtime.reset();
    }

    @Override
    public void pause() {
        // Ends in runtime.lock() on the main thread. resume, below, ends in runtime.unlock().
        service.mainHandler.post(new RuntimeUnlockTask(this));
    }

    @Override
    public void resume() {
        service.mainHandler.post(new RuntimeLockTask(this));
    }

    @Override
    public int getState() {
        // Callers receive the enum ordinal, so reordering the LockState2 constants changes the
        // numbers they see.
        return service.runtime.getState().ordinal();
    }

    @Override
    public void notifyBundle(Bundle bundle) {
        service.mainHandler.post(new RuntimeBundleTask(this, bundle));
    }

    @Override
    public void notifyByName(String name) {
        service.mainHandler.post(new StateChangeTask(this, name));
    }

    @Override
    public void refreshKeyguard() {
        service.mainHandler.post(new RuntimeRefreshTask(this));
    }
}
