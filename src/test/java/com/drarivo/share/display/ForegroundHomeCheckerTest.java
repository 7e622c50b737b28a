/*
 * Checks two display helpers on a screen that the qualifiers fix at 360×640 dp and mdpi, where one
 * dp is one pixel. The first test registers a launcher activity with a MAIN, HOME and DEFAULT
 * filter so HomeApps lists it, then feeds task lists to the ActivityManager shadow.
 * addFlagsIfFromHome adds FLAG_ACTIVITY_TASK_ON_HOME when the task after the app's own is that
 * launcher, and adds nothing when it is another app.
 */
package com.drarivo.share.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ForegroundHomeCheckerTest {

    /**
     * Only topActivity is set, named by the package plus .Main; the checker gets nothing else
     * about each task.
     */
    private static ActivityManager.RunningTaskInfo task(String packageName) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.topActivity = new ComponentName(packageName, packageName + ".Main");
        return info;
    }

    @Test
    public void launcherInFrontPutsTheTaskOnHome() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity and its home filter both go into the package manager shadow, so a query for
        // home activities resolves to this launcher.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(HomeApps.getHomePackages(app).contains("com.example.launcher"));

        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setTasks(Arrays.asList(task(app.getPackageName()), task("com.example.other")));
        Intent intent = new Intent();
        ForegroundHomeChecker.addFlagsIfFromHome(app, intent);
        assertEquals(0, intent.getFlags());

        shadowOf(activityManager).setTasks(Arrays.asList(task(app.getPackageName()), task("com.example.launcher")));
        // The same intent is reused; its flags were still 0, so after this call they equal exactly
        // the one flag.
        ForegroundHomeChecker.addFlagsIfFromHome(app, intent);
        assertEquals(Intent.FLAG_ACTIVITY_TASK_ON_HOME, intent.getFlags());
    }

    @Test
    public void screenRatioIsLongSideOverShortSide() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(360, ScreenMetrics.getUsableWidth(app));
        assertEquals(640, ScreenMetrics.getFullScreenHeight(app));
        // 640 / 360 ≈ 1.778, the long side over the short side, within 0.0001.
        assertEquals(640f / 360f, ScreenMetrics.getScreenRatio(app), 0.0001f);
    }
}
