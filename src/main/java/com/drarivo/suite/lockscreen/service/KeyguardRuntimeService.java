/*
 * Bound service that hands out one KeyguardBinder over the application's LockScreenController,
 * together with the handler on which the binder's deferred calls run.
 */
package com.drarivo.suite.lockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

/**
 * Exposes LockScreenController over IPC. runtime is set in onCreate, which runs before any bind.
 */
public class KeyguardRuntimeService extends Service {
    LockScreenController runtime;
    /**
     * Uses the main looper explicitly, so tasks posted from binder threads run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private KeyguardRuntime.Stub binder = new KeyguardBinder(this);


    @Override
    public void onCreate() {
        super.onCreate();
        runtime = ((NiceLockApplication)getApplication()).getLockStateManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
