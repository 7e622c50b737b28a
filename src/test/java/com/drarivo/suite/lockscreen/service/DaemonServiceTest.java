/*
 * Checks DaemonService with the lock on. After create and a start command, the app has registered
 * a ScreenReceiver for screen-off, a PhoneStateReceiver and a NetworkReceiver for connectivity
 * changes. An alarm is also scheduled whose saved intent has the change-wallpaper action.
 * Destroying the service while the lock is on starts DaemonService again.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.receiver.NetworkReceiver;
import com.drarivo.suite.lockscreen.receiver.PhoneStateReceiver;
import com.drarivo.suite.lockscreen.receiver.ScreenReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

/** The daemon registers the lock's receivers while the lock is on, and comes back when stopped. */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    @Test
    public void startRegistersScreenPhoneAndNetworkReceivers() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        // Both create and startCommand run, so the test does not depend on which of them registers
        // the receivers.
        Robolectric.buildService(DaemonService.class).create().startCommand(0, 1);
        // Each flag is OR-ed across every registered wrapper, so the receivers may come in any
        // order and among other receivers.
        boolean screen = false, phone = false, network = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // The filter's action is checked as well, so a ScreenReceiver registered without
            // screen-off would not count.
            screen |= w.broadcastReceiver instanceof ScreenReceiver && w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF);
            phone |= w.broadcastReceiver instanceof PhoneStateReceiver;
            network |= w.broadcastReceiver instanceof NetworkReceiver && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(screen && phone && network);
        // Auto change is on by default: the change-wallpaper alarm is armed.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals("com.drarivo.suite.lockscreen.action_change_wallpaper", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void destroyWhileLockOnStartsItAgain() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        ServiceController<DaemonService> daemon = Robolectric.buildService(DaemonService.class).create();
        // Cleared after create, so the service found next is the one started from destroy.
        shadowOf(app).clearStartedServices();
        daemon.destroy();
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
