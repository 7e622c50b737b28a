/*
 * Starts with the app's notification flag off and keeps a SettingsActivity open for its
 * notifications switch. It then builds the step screen and checks that it shows four numbered rows
 * stacked vertically. Clicking the first row must start the system notification-listener settings
 * for a result. The test then writes the secure setting that lists enabled listeners and delivers
 * the result. After that, AppSettings2 and the switch on the still-open settings screen must both
 * show notifications on.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Without notification access there are four steps; the first opens the notification-access
 * settings, and coming back with access granted turns the app's notifications on, also on the home tab below.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRedPacketStepActivityTest {

    @Test
    public void accessStepOpensNotificationSettings() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        AppSettings2.setNotifyAppMsgOnOff(false);
        // The settings screen is built before the change and never rebuilt, so the final check
        // proves its switch follows the new value.
        Switch homeSwitch = (Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.swh_notifications);
        assertFalse(homeSwitch.isChecked());
        SettingRedPacketStepActivity activity = Robolectric.buildActivity(SettingRedPacketStepActivity.class).setup().get();
        LinearLayout steps = (LinearLayout) activity.findViewById(R.id.view_content);
        assertEquals(4, steps.getChildCount());
        // each step is its own row, one under another
        assertEquals(LinearLayout.VERTICAL, steps.getOrientation());
        // Row index 3 is the fourth step, and its label carries the number 4.
        assertEquals("4", ((TextView) steps.getChildAt(3).findViewById(R.id.txt_step)).getText().toString());

        steps.getChildAt(0).performClick();
        // The for-result variant also keeps the request code, which receiveResult needs below.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.getAction());
        // The click leaves three views in stepViews.
        assertEquals(3, activity.stepViews.size());

        // The value is the component written as package/class, the form Android keeps in
        // enabled_notification_listeners.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/" + SystemNotificationListener.class.getName());
        // Granting access alone changes nothing; the flag must flip only when the result comes
        // back.
        assertFalse(AppSettings2.isNotifyAppMsgOnOff());
        // Passing the same Intent lets the shadow match the original request code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(AppSettings2.isNotifyAppMsgOnOff());
        assertTrue(homeSwitch.isChecked());
    }
}
