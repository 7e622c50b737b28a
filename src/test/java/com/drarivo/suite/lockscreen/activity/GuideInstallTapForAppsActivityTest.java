package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertTrue;

import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O4: the tap-for-apps prompt closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class GuideInstallTapForAppsActivityTest {

    @Test
    public void closeButtonFinishes() {
        GuideInstallTapForAppsActivity activity = Robolectric.buildActivity(GuideInstallTapForAppsActivity.class).setup().get();
        activity.findViewById(R.id.close_image).performClick();
        assertTrue(activity.isFinishing());
    }
}
