/*
 * Covers MainActivity, the launcher entry. A plain launch starts SplashActivity and finishes. For
 * a first run with a locker running, the test builds a KeyguardRuntimeService binder and reports
 * only this package as a running process at its own pid. It registers that binder for the bind
 * intent and reruns the application's onCreate so the bind happens. Launching MainActivity must
 * then turn the lock setting off and stop DaemonService.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

/** The launcher entry starts SplashActivity and finishes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * No setup is done here, so this is the plain launch path.
     */
    @Test
    public void launchStartsSplashAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first recorded activity start must be SplashActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** On a first run with a locker running, the launcher turns the lock off and stops its daemon. */
    @Test
    public void firstRunClosesRunningLocker() {
        // The lock starts on, so the test can show the launcher turning it off.
        AppSettings.setLockScreenOn(true);
        // LockProcess.start() supplies the application instance used on both sides here.
        NiceLockApplication app = LockProcess.start();
        Intent intent = new Intent(app, KeyguardRuntimeService.class);
        // The binder comes from a really created service's onBind, so calls reach that service's
        // own runtime.
        IBinder binder = Robolectric.buildService(KeyguardRuntimeService.class).create().get().onBind(intent);
        // Then this (settings) process starts and binds the service process's runtime.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null)));
        // Makes a bind for this intent deliver that binder. It has to be registered before
        // onCreate binds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        // Reruns startup so its bind picks up the registration. The idle then delivers the
        // connection.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Launched only after the binding is in place.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(AppSettings.isLockScreenOn());
        // The first recorded service stop must be DaemonService.
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
