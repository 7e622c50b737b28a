/*
 * Checks how the application starts in each of its two process branches. In the default process
 * the test registers a binder for the runtime service before calling onCreate, so the bind
 * resolves to that binder. In the service process, LockProcess.start makes the activity manager
 * report the ":service" name first. The test then reads the lock state, the sound player, the
 * started daemon service and the notify-app list seeded in AppSettings.
 */
package com.drarivo.suite.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.util.Arrays;

/** The application's start in both process branches, and its seeding of the notify apps in the service process. */
@RunWith(RobolectricTestRunner.class)
public class NiceLockApplicationTest {

    @Test
    public void otherProcessBindsKeyguardRuntimeService() {
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KeyguardRuntimeService.class);
        // The binder comes from a real service instance built by Robolectric, so assertSame below
        // can check that the application keeps exactly the object the bind hands over.
        IBinder binder = Robolectric.buildService(KeyguardRuntimeService.class).get().onBind(intent);
        // Without this registration the shadow has no service to connect for the intent, and
        // getKeyguardService would have nothing to return.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        app.onCreate();
        // Robolectric delivers the service connection callback on the main looper, so the looper
        // must idle before the binder is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isServiceProcess());
        assertSame(binder, app.getKeyguardService());
    }

    @Test
    public void serviceProcessBuildsLockAndStartsDaemon() {
        AppSettings.setLockScreenOn(true);
        // Emptying the started-services queue first makes the next started service the one
        // onCreate starts, not one left over from earlier setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        NiceLockApplication app = LockProcess.start();
        assertTrue(app.isServiceProcess());
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
        assertNotNull(app.getSoundPlayer());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void serviceProcessSeedsNotifyAppsWithDefaultSmsApp() {
        // The telephony shadow now reports a default SMS package, and the assertions below expect
        // it in the notify apps next to the resource defaults.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        NiceLockApplication app = LockProcess.start();
        String[] defaults = app.getResources().getStringArray(R.array.default_apps);
        assertTrue(AppSettings.getNotifyApps().containsAll(Arrays.asList(defaults)));
        assertTrue(AppSettings.getNotifyApps().contains("com.example.sms"));
        assertTrue(AppSettings.isAddSmsAppNotify());
    }
}
