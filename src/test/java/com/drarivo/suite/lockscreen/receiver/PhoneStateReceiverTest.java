/*
 * Drives the lock through a phone call and a clock alarm. In the call test, call states are set on
 * the telephony shadow and followed by phone-state broadcasts: ringing pauses and hides the lock,
 * and an answered call followed by screen-off stays paused. Going idle locks and shows it again.
 * The alarm test sends the deskclock alert and done actions and checks for a pause, then a lock.
 */
package com.drarivo.suite.lockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A ringing phone or clock alarm pauses the lock; the call or alarm ending locks again. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

    @Test
    public void ringingPausesAndIdleLocksAgain() {
        NiceLockApplication app = LockProcess.showLockScreen();
        // Creating the daemon registers the phone-state and screen receivers that sendBroadcast
        // reaches, as DaemonServiceTest checks.
        Robolectric.buildService(DaemonService.class).create();
        LockScreenController lock = app.getLockStateManager();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // The broadcast below carries no extras, so the new call state has to be on the shadow
        // before it is sent.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.PAUSED, lock.getState());
        assertFalse(lock.isShowing());
        // Answered: the screen going off at the ear leaves the call uncovered.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // A screen-off with the lock on locks the screen in ScreenReceiverTest; here, during an
        // off-hook call, the state stays PAUSED.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.PAUSED, lock.getState());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, lock.getState());
        assertTrue(lock.isShowing());
    }

    @Test
    public void alarmAlertPausesAndDoneLocksAgain() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        Robolectric.buildService(DaemonService.class).create();
        LockScreenController lock = app.getLockStateManager();
        // The application is only started here, not showing the lock screen, so lock() brings the
        // state to LOCKED before the alarm can pause it.
        lock.lock();
        app.sendBroadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.PAUSED, lock.getState());

        app.sendBroadcast(new Intent("com.android.deskclock.ALARM_DONE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, lock.getState());
    }
}
