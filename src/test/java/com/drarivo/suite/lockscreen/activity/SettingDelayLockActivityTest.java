package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D2: choosing a row stores the password grace delay in seconds and reports the change. */
@RunWith(RobolectricTestRunner.class)
public class SettingDelayLockActivityTest {

    @Test
    public void thirtySecondsRowStoresDelay() {
        SettingDelayLockActivity activity = Robolectric.buildActivity(SettingDelayLockActivity.class).setup().get();
        activity.findViewById(R.id.box_30_seconds).performClick();
        assertEquals(30, AppSettings2.getDelayLockTime());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
