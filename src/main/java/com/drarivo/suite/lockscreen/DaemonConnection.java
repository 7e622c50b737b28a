/*
 * Tracks the binding to the keyguard runtime service for NiceLockApplication: on connect it wraps
 * the binder with KeyguardRuntime.Stub.asInterface and stores it in the application's
 * keyguardService field, and on disconnect sets that field back to null.
 */
package com.drarivo.suite.lockscreen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garvinex.suite.utils.log.LogUtil;

class DaemonConnection implements ServiceConnection {

    final NiceLockApplication application;

    DaemonConnection(NiceLockApplication application) {
        this.application = application;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.error("bind success");
        application.keyguardService = KeyguardRuntime.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.error("unbind success");
        application.keyguardService = null;
    }

}
