/*
 * Checks RomChecker on Robolectric's default build, then with brands set through ShadowBuild, and
 * checks that the overlay grant passes on the default build.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarivo.suite.lockscreen.utils.AppOpsUtils;
import com.garvinex.suite.utils.device.RomChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** A stock ROM is neither MIUI nor Meizu and needs no overlay grant; the brand reveals MIUI and Meizu. */
@RunWith(RobolectricTestRunner.class)
public class RomAndPermissionTest {

    @Test
    public void romIsToldByBrand() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(RomChecker.isMiui(context));
        assertFalse(RomChecker.isMeizu());
        assertTrue(AppOpsUtils.isAlertWindowAllowed(context));

        // ShadowBuild changes the reported brand for this test; Robolectric resets the shadow
        // between tests.
        ShadowBuild.setBrand("Xiaomi");
        assertTrue(RomChecker.isMiui(context));
        // The brand is switched after the MIUI check, and isMiui is not checked again under Meizu.
        ShadowBuild.setBrand("Meizu");
        assertTrue(RomChecker.isMeizu());
    }
}
