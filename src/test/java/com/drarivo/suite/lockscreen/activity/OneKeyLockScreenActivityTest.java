/*
 * Checks the one-tap lock shortcut. Started with its shortcut action, the activity asks for device
 * admin, naming ScreenLockDeviceAdminReceiver, and the keyguard stays unlocked. After the admin is
 * made active and RESULT_OK is delivered for that request, the device is locked and the activity
 * finishes. The order matters: the admin has to be active before the result arrives.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The one-tap lock shortcut asks for device admin first, then locks the device. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLockScreenActivityTest {

    /**
     * Only the route through the admin request is exercised.
     */
    @Test
    public void shortcutAsksForDeviceAdminThenLocks() {
        // The intent action matches the shortcut's action string.
        Activity activity = Robolectric.buildActivity(OneKeyLockScreenActivity.class,
                new Intent("com.drarivo.suite.lockscreen.OneKeyLockScreenActivity")).setup().get();
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // The admin request is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.intent.getAction());
        ComponentName admin = asked.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(ScreenLockDeviceAdminReceiver.class.getName(), admin.getClassName());
        // Nothing is locked before admin is granted.
        assertFalse(keyguard.isKeyguardLocked());
        // The user activates the admin.
        shadowOf((DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        // Delivers RESULT_OK for the admin request into the activity's result handling.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // The device is locked only after the result.
        assertTrue(keyguard.isKeyguardLocked());
        assertTrue(activity.isFinishing());
    }
}
