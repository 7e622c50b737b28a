/*
 * Sends boot, package-replaced and shutdown broadcasts to a started application and checks what
 * each one causes: the next started service, the lock state and the reboot flags in AppSettings.
 * The shutdown case then creates DaemonService directly. It shows that the reboot mark set at
 * shutdown is used up on that start, which locks and records that a reboot lock happened.
 */
package com.drarivo.suite.lockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Boot starts the daemon and locks; an app update starts the daemon; a shutdown makes the next daemon start lock once. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    @Test
    public void bootStartsDaemonAndLocks() {
        AppSettings.setLockScreenOn(true);
        // Starts false here; the shutdown test shows it turning true once the daemon has locked
        // after a reboot.
        AppSettings.setHasLockedByReboot(false);
        NiceLockApplication app = LockProcess.start();
        // Services started while the application came up are dropped, so the next started service
        // is the one the broadcast caused.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, and idling it runs the receivers before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
    }

    @Test
    public void appUpdateStartsDaemon() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void shutdownMakesNextDaemonStartLockOnce() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.isReboot());

        Robolectric.buildService(DaemonService.class).create();
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        // Together these show the reboot lock runs once: the reboot mark is cleared when used and
        // hasLockedByReboot records that it was.
        assertFalse(AppSettings.isReboot());
        assertTrue(AppSettings.hasLockedByReboot());
    }
}
