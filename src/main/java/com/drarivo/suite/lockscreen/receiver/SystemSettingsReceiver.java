/*
 * Passes changes to Bluetooth, Bluetooth audio connections, Wi-Fi, location providers, airplane
 * mode, ringer mode and one custom mobile-data action to the lock screen's current view through
 * onNewIntent. Every branch repeats the same steps: fetch the controller from the application,
 * stop if it or its current view is null, then hand over the unchanged intent. Actions outside
 * these are ignored.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

public class SystemSettingsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Without this guard, a null intent or an empty action would reach the matches calls
        // below.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;


        // String.matches treats each constant as a regular expression that must cover the whole
        // action, rather than as a plain equality test.
        if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED) || intent.getAction().matches(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {

            LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
            // With no view showing there is nowhere to deliver the change, so the broadcast is
            // dropped.
            if(lockStateManager == null || lockStateManager.getCurrentView() == null) return;

            lockStateManager.getCurrentView().onNewIntent(intent);

        }else if(intent.getAction().matches(WifiManager.WIFI_STATE_CHANGED_ACTION)){

            LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
            if(lockStateManager == null || lockStateManager.getCurrentView() == null) return;

            lockStateManager.getCurrentView().onNewIntent(intent);

        }else if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)){

            LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
            if(lockStateManager == null || lockStateManager.getCurrentView() == null) return;

            lockStateManager.getCurrentView().onNewIntent(intent);
        }else if(intent.getAction().matches(Intent.ACTION_AIRPLANE_MODE_CHANGED)){

            LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
            if(lockStateManager == null || lockStateManager.getCurrentView() == null) return;

            lockStateManager.getCurrentView().onNewIntent(intent);
        }else if(intent.getAction().matches("android.intent.action.zui.locker.mobile.data")){
            LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
            if(lockStateManager == null || lockStateManager.getCurrentView() == null) return;

            lockStateManager.getCurrentView().onNewIntent(intent);
        }else if(intent.getAction().matches(AudioManager.RINGER_MODE_CHANGED_ACTION)){
            // Ringer mode changes reach the same view method as all the other branches.
            LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
            if(lockStateManager == null || lockStateManager.getCurrentView() == null) return;

            lockStateManager.getCurrentView().onNewIntent(intent);
        }
    }

}
