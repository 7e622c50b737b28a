package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E16: without notification access there are four steps; the first opens the notification-access settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingRedPacketStepActivityTest {

    @Test
    public void accessStepOpensNotificationSettings() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        SettingRedPacketStepActivity activity = Robolectric.buildActivity(SettingRedPacketStepActivity.class).setup().get();
        LinearLayout steps = (LinearLayout) activity.findViewById(R.id.view_content);
        assertEquals(4, steps.getChildCount());
        assertEquals("4", ((TextView) steps.getChildAt(3).findViewById(R.id.txt_step)).getText().toString());

        steps.getChildAt(0).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        assertEquals(3, activity.stepViews.size());
    }
}
