/*
 * Tests the auto-sleep timeout screen. A timed option starts the device-admin request and stores
 * nothing until the result comes back. The "off" option stores -1 and finishes the screen, and it
 * leaves admin active while proximity is on. A touch on the "off" radio reaches its row's click
 * handler. Each test builds a fresh activity and reads settings back through AppSettings2 or
 * LockerSettings.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A timed option first asks for device admin; "off" stores -1 and closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingAutoSleepTimeActivityTest {

    @Test
    public void timedOptionNeedsAdminAndOffStoresMinusOne() {
        SettingAutoSleepTimeActivity activity = Robolectric.buildActivity(SettingAutoSleepTimeActivity.class).setup().get();
        activity.findViewById(R.id.box_1_minutes).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Other activities may be started before the admin request, so started intents are drained
        // until the ACTION_ADD_DEVICE_ADMIN one turns up; if it never does, next ends null and the
        // assertion below throws.
        while (next != null && !DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, next.getAction());
        // 60 is one minute in seconds; until admin is granted, that value must not be stored.
        assertNotEquals(60, AppSettings2.getAutoLockTime());

        activity.findViewById(R.id.box_close_auto_sleep).performClick();
        assertEquals(-1, AppSettings2.getAutoLockTime());
        assertTrue(activity.isFinishing());
    }

    /** Once device admin is granted, the option tapped before is stored where the lock screen reads its timeout. */
    @Test
    public void grantedAdminAppliesTheTappedOption() {
        SettingAutoSleepTimeActivity activity = Robolectric.buildActivity(SettingAutoSleepTimeActivity.class).setup().get();
        activity.findViewById(R.id.box_1_minutes).performClick();
        // Taken as a for-result start so that the same intent can be handed back through
        // receiveResult.
        Intent admin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());

        // Marks the receiver as an active admin before the result comes back, the state that a
        // real grant would leave.
        shadowOf((DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(activity, ScreenLockDeviceAdminReceiver.class));
        shadowOf(activity).receiveResult(admin, Activity.RESULT_OK, null);
        // Read through LockerSettings, where the lock screen reads its timeout, and expected to
        // hold 60 for the one-minute box.
        assertEquals(60, LockerSettings.getAutoLockTime());
    }

    /** "Off" keeps device admin while the proximity switch is on. */
    @Test
    public void offKeepsDeviceAdminWhileProximityIsOn() {
        SettingAutoSleepTimeActivity activity = Robolectric.buildActivity(SettingAutoSleepTimeActivity.class).setup().get();
        ComponentName admin = new ComponentName(activity, ScreenLockDeviceAdminReceiver.class);
        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(admin);
        // With double-tap-to-lock off, proximity alone is left wanting device admin, so this case
        // covers the proximity rule by itself.
        AppSettings2.setDoubleTapToLockScreen(false);
        AppSettings2.setProximityStatus(true);

        activity.findViewById(R.id.box_close_auto_sleep).performClick();
        assertTrue(policy.isAdminActive(admin));
    }

    /** Each option's radio, with its word, lies in its row: a tap on the "off" radio is the row's tap, which closes the screen. */
    @Test
    public void tapOnAnOptionsRadioPicksItsRow() {
        SettingAutoSleepTimeActivity activity = Robolectric.buildActivity(SettingAutoSleepTimeActivity.class).setup().get();
        View radio = activity.findViewById(R.id.rbtn_close_auto_sleep);
        // getLocationInWindow fills index 0 with x and index 1 with y.
        int[] at = new int[2];
        radio.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // Touches 20 px in from the radio's left edge at its vertical middle, sent to the decor
        // view so that normal dispatch picks the target; the up event follows 10 ms later, a plain
        // tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + radio.getHeight() / 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 20, at[1] + radio.getHeight() / 2, 0));
        // A View posts its click on ACTION_UP instead of running it at once, so the looper must
        // idle before the finish can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
