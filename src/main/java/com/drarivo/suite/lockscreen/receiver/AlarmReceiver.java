/*
 * Lets the lock screen step aside while a system alarm rings, then return afterward. register
 * subscribes two instances of this receiver, one to the alert actions and one to the done actions,
 * and both share the static alarmRinging flag through onReceive. On an alert while locked,
 * onReceive pauses the controller and starts an AlarmWatchTask thread that locks again once the
 * alarm app leaves the foreground. A later done broadcast locks directly if the controller is no
 * longer locked.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.KeyguardHelper;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Alert actions from several clock apps; every entry ends in "ALERT", which is how onReceive
     * tells them apart from done actions.
     */
    public static final String[] alertActions = new String[]{
            "com.android.deskclock.ALARM_ALERT",
            "com.android.alarmclock.ALARM_ALERT",
            "com.lge.clock.alarmclock.ALARM_ALERT",
            "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT",
            "com.sonyericsson.alarm.ALARM_ALERT",
            "com.htc.android.worldclock.ALARM_ALERT",
            "com.htc.worldclock.ALARM_ALERT",
            "com.lenovomobile.deskclock.ALARM_ALERT",
            "com.cn.google.AlertClock.ALARM_ALERT",
            "com.htc.android.worldclock.intent.action.ALARM_ALERT",
            "com.lenovo.deskclock.ALARM_ALERT",
            "com.oppo.alarmclock.alarmclock.ALARM_ALERT"
    };

    /**
     * Done and dismissal actions; none ends in "ALERT", so onReceive routes each of them to the
     * re-lock branch.
     */
    public static final String[] doneActions = new String[]{
            "com.android.deskclock.ALARM_DONE",
            "com.android.alarmclock.ALARM_DONE",
            "com.lge.clock.alarmclock.ALARM_DONE",
            "com.samsung.sec.android.clockpackage.alarm.ALARM_DONE",
            "com.sonyericsson.alarm.ALARM_DONE",
            "com.htc.android.worldclock.ALARM_DONE",
            "com.htc.worldclock.ALARM_DONE",
            "com.lenovomobile.deskclock.ALARM_DONE",
            "com.cn.google.AlertClock.ALARM_DONE",
            "com.htc.android.worldclock.intent.action.ALARM_DONE",
            "com.lenovo.deskclock.ALARM_DONE",
            "com.oppo.alarmclock.alarmclock.ALARM_DONE",
            "com.android.alarmclock.alarm_killed",
            "alarm_killed"
    };

    /**
     * Instances are kept so that unregister can pass the same objects that register subscribed.
     */
    private static AlarmReceiver alertReceiver = null;
    private static AlarmReceiver doneReceiver = null;


    /**
     * Set when an alert pauses a locked screen and cleared when a done broadcast locks again; done
     * broadcasts are ignored while it is false.
     */
    public static boolean alarmRinging = false;

    private static boolean registered = false;

    /**
     * Instances are created only while not registered; then each filter is filled from its action
     * array and registered with the given context.
     */
    public static void register(Context context){
        if(!registered){
            if(alertReceiver == null)
                alertReceiver = new AlarmReceiver();
            if(doneReceiver == null)
                doneReceiver = new AlarmReceiver();
        }

        IntentFilter alertFilter = new IntentFilter();
        for (int i = 0; i < AlarmReceiver.alertActions.length; i++) {
            alertFilter.addAction(AlarmReceiver.alertActions[i]);
        }
        context.registerReceiver(alertReceiver, alertFilter);

        IntentFilter doneFilter = new IntentFilter();
        for (int i = 0; i < AlarmReceiver.doneActions.length; i++) {
            doneFilter.addAction(AlarmReceiver.doneActions[i]);
        }
        context.registerReceiver(doneReceiver, doneFilter);

        registered = true;
    }

    public static void unregister(Context context){
        if(registered){
            context.unregisterReceiver(alertReceiver);
            alertReceiver = null;
            context.unregisterReceiver(doneReceiver);
            doneReceiver = null;

            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        LockScreenController lockStateManager = ((NiceLockApplication) context.getApplicationContext()).getLockStateManager();
        // Dispatch goes by the action's suffix rather than by which instance received it, so
        // either instance handles any action it is given.
        if (action.endsWith("ALERT")) {
            // An alert only matters while the screen is locked; if it is paused or unlocked,
            // nothing changes and alarmRinging stays false.
            if (lockStateManager.getState() == LockScreenController.LockState2.LOCKED) {
                if (lockStateManager != null) {
                    alarmRinging = true;
                    KeyguardHelper.alarmShowing = true;
                    // Pausing takes the lock screen out of the way so the alarm app's own screen
                    // can be used.
                    lockStateManager.pause();

                    // On MIUI V7 the controller is also refreshed after pausing.
                    if (RomChecker.isMiuiV7(context)) {
                        lockStateManager.refresh();
                    }

                    // Packages that answer the set-alarm intent count as the alarm apps whose
                    // presence in the foreground keeps the lock paused.
                    Intent intent2 = new Intent("android.intent.action.SET_ALARM");
                    List<String> alarmActions = PackageUtils.getPackagesForIntent(context, intent2);
                    new Thread(new AlarmWatchTask(this, alarmActions, context)).start();
                }
            }
        } else if (alarmRinging) {

            // Locks again only if the controller has left the locked state; if it is still locked,
            // both flags stay set.
            if (lockStateManager.getState() != LockScreenController.LockState2.LOCKED) {
                alarmRinging = false;
                KeyguardHelper.alarmShowing = false;
                lockStateManager.lock();
            }
        }

    }

}
