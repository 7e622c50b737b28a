package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A PIN typed twice on the photo-PIN screen is the lock password, with type 4. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockNumberWithPhotoActivityTest {

    @Test
    public void pinTypedTwiceIsTheLockPassword() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockNumberWithPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingLockNumberWithPhotoActivity activity = Robolectric.buildActivity(SettingLockNumberWithPhotoActivity.class, intent).setup().get();
        SettingLockNumberActivityTest.layOut(activity.lockView);

        SettingLockNumberActivityTest.type1234(activity.lockView);
        SettingLockNumberActivityTest.type1234(activity.lockView);

        assertEquals("1234", LockerSettings.getLockPatternPassword());
        assertEquals(4, LockerSettings.getLockSecurityType());
    }
}
