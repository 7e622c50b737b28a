/*
 * Pauses the lock screen when a call rings and locks it again when the phone goes back to idle
 * from the paused state.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PhoneStateChangeReceiver", "action:" + intent.getAction());
        if(TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            TelephonyManager telephonyManager = (TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE));
            // The current call state is read from TelephonyManager rather than from the
            // broadcast's extras.
            int state = telephonyManager.getCallState();

            NiceLockApplication application = (NiceLockApplication) context.getApplicationContext();
            LockScreenController lockStateManager = application.getLockStateManager();
            // Example: ringing pauses the lock, answering (off-hook) changes nothing, and hanging
            // up reports idle while paused, which locks again. Idle while locked or unlocked does
            // nothing.
            if (lockStateManager.getState() == LockScreenController.LockState2.PAUSED && state == TelephonyManager.CALL_STATE_IDLE) {
                lockStateManager.lock();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                lockStateManager.pause();
            }
        }
    }

}
