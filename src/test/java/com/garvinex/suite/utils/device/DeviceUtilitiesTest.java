package com.garvinex.suite.utils.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.garvinex.suite.utils.process2.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilitiesTest {

    @Test
    public void packageIntentProcessAndDisplayChecks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PackageUtils.isPackageInstalled(app, app.getPackageName()));
        assertFalse(PackageUtils.isPackageInstalled(app, "no.such.app"));
        assertFalse(PackageUtils.isPackageInstalled(app, ""));
        assertFalse(IntentUtils.canHandle(app, new Intent("no.such.ACTION", Uri.parse("nothing:x"))));
        assertEquals(app.getPackageName(), ProcessUtils.getCurrentProcessName(app));
        assertEquals(DisplayUtils.getOpenUdid(app), DisplayUtils.getOpenUdid(app));
    }
}
