/*
 * Reacts to boot and shutdown broadcasts to bring the lock screen back after a restart. On boot,
 * if the lock screen is enabled and hasLockedByReboot is not set, it starts DaemonService and
 * locks through the application's lock state manager. On shutdown it kills the Dm process and
 * records a reboot.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.DmUtil;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            if (AppSettings.isLockScreenOn() && !AppSettings.hasLockedByReboot()) {
                context.startService(new Intent(context, DaemonService.class));
                ((NiceLockApplication) context.getApplicationContext()).getLockStateManager()
                        .lock();
            }
        } else if ("android.intent.action.ACTION_SHUTDOWN".equals(intent.getAction())) {
            DmUtil.killDmProcess();
            // These two flags are reset just before power-off, so the next boot sees
            // hasLockedByReboot false and locks again.
            AppSettings.setIsReboot(true);
            AppSettings.setHasLockedByReboot(false);
        }
    }
}
