/*
 * Starts the daemon service with the lock screen setting on and checks that it holds the system
 * keyguard disabled. It then reports a SIM that needs its PIN and checks that the same keyguard is
 * enabled again. The daemon's private keyguardLock field is read by reflection, and its enabled
 * flag is read through Robolectric's ShadowKeyguardManager, so both assertions look at one lock
 * object.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.util.ReflectionHelpers;

/** When the SIM asks for its PIN, the daemon gives the system keyguard back. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {

    @Test
    public void simPinRequiredReenablesTheSystemKeyguard() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        DaemonService daemon = Robolectric.buildService(DaemonService.class).create().startCommand(0, 1).get();
        KeyguardManager.KeyguardLock held = ReflectionHelpers.getField(daemon, "keyguardLock");
        ShadowKeyguardManager.ShadowKeyguardLock systemKeyguard = Shadow.extract(held);
        assertFalse(systemKeyguard.isEnabled());
        // The SIM state is set on the TelephonyManager shadow first, so it already reads PIN
        // required when the broadcast is handled.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        // Broadcasts are delivered through the main looper; idling it runs the receiver before the
        // last check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(systemKeyguard.isEnabled());
    }
}
