package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** E12: the grid shows the stored quick-launch tokens plus an add tile; a deleted tile is gone from the saved list. */
@RunWith(RobolectricTestRunner.class)
public class SettingSmartStartAppsActivityTest {

    @Test
    public void deletedTileIsDroppedOnPause() {
        AppSettings2.setSmartStartApps(Arrays.asList("camera", "dial"));
        ActivityController<SettingSmartStartAppsActivity> controller = Robolectric.buildActivity(SettingSmartStartAppsActivity.class).setup();
        SettingSmartStartAppsActivity activity = controller.get();
        assertEquals(Arrays.asList("camera", "dial", "add"), activity.apps);
        assertEquals(3, activity.gridView.getChildCount());

        ((SettingSmartStartAppsActivity.AppTag) activity.gridView.getChildAt(1).getTag()).deleteButton.performClick();
        controller.pause();

        assertEquals(Arrays.asList("camera"), AppSettings2.getSmartStartAppList());
    }
}
