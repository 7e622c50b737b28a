/*
 * Restarts DaemonService on every broadcast it receives, but only while the lock screen setting is
 * on; the intent's action is not checked.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

public class PackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if(AppSettings.isLockScreenOn()){
            Intent i = new Intent(context, DaemonService.class);
            context.startService(i);
        }
    }
}
