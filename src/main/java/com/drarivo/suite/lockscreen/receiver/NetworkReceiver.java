package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

/**
 * Registered by DaemonService for connectivity and Wi-Fi changes; hands each one to the current
 * lock view so its network toggles follow the system state.
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
        if (lockStateManager == null || lockStateManager.getCurrentView() == null) return;

        lockStateManager.getCurrentView().onNewIntent(intent);
    }
}
