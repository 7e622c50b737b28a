package com.drarivo.suite.lockscreen.logic.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O3: with niceapp and wallpager installed, the countdown app is the one promoted, with its name and download URL. */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppFinderTest {

    @Test
    public void findsFirstUninstalledApp() {
        Context context = RuntimeEnvironment.getApplication();
        for (String installed : new String[]{"com.brixd.niceapp", "com.brixd.wallpager"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        PromotedAppFinder.AppInfo2 app = new PromotedAppFinder().findUninstalledApp(context);
        assertEquals("com.drarivo.suite.nicecountdown", app.packageName);
        assertEquals("Nice Countdown", app.title);
        assertEquals("http://vendor.example/apk/nicecountdown", app.url);
    }
}
