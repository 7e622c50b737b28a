/*
 * Keeps the latest battery level, scale and status in static fields and pushes each update to the
 * lock screen controller as an IntTriple. register subscribes one shared instance to the
 * battery-changed broadcast at most once, and unregister releases it. Because that broadcast is
 * sticky, the current values arrive soon after registering.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;

public class BatteryReceiver extends BroadcastReceiver {
    private static BatteryReceiver instance = null;
    private static boolean registered = false;

    /**
     * Last reported values, zero until the first broadcast arrives; other code can read them
     * without querying the system.
     */
    public static int level = 0;
    public static int scale = 0;
    public static int status = 0;

    public BatteryReceiver() {
    }

    public static void register(Context context){
        if(!registered){
            if(instance == null)
                instance = new BatteryReceiver();

            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(instance, batteryFilter);
            registered = true;
        }
    }

    public static void unregister(Context context){
        if(registered){
            context.unregisterReceiver(instance);
            instance = null;

            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 for a missing key, so absent extras are reported as zero.
        int level = bundle.getInt("level");
        int scale = bundle.getInt("scale");
        int status = bundle.getInt("status");

        BatteryReceiver.level = level;
        BatteryReceiver.scale = scale;
        BatteryReceiver.status = status;

        NiceLockApplication application = (NiceLockApplication) context.getApplicationContext();
        LockScreenController lockStateManager = application.getLockStateManager();
        // If the application has no controller yet, the static fields are still updated but no
        // event is sent.
        if (lockStateManager != null) {
            lockStateManager.onIntTripleEvent(new IntTriple(level, scale, status));
        }

    }
}
