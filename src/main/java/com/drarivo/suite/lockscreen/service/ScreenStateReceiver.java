/*
 * Registered by DaemonService for SIM state changes. On each broadcast it enables the system
 * keyguard while the SIM needs PIN, PUK or network unlock, and disables it otherwise.
 */
package com.drarivo.suite.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
    final DaemonService service;

    ScreenStateReceiver(final DaemonService service) {
        this.service = service;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.isSimLocked()) {
            service.enableSysKeyguard();
        } else {
            service.disableSysKeyguard();
        }
    }
}
