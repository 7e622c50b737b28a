package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E9: choosing the wallpaper list stores long-press action 1 and returns it. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockScreenLongPressActivityTest {

    @Test
    public void wallpaperListIsStored() {
        SettingLockScreenLongPressActivity activity = Robolectric.buildActivity(SettingLockScreenLongPressActivity.class).setup().get();
        activity.findViewById(R.id.box_wallpaper_list).performClick();
        assertEquals(1, LockerSettings.getLockerLongWallpaperSwitch());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
