package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** In each of the three modes, an app ticked in the list is saved to that mode's list on pause. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {

    private static final String MAIL = "com.example.mail";

    private static void installMailApp() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = MAIL;
        app.name = "Mail";
        PackageInfo info = new PackageInfo();
        info.packageName = MAIL;
        info.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = MAIL;
        launcher.activityInfo.name = MAIL + ".Main";
        launcher.activityInfo.applicationInfo = app;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /** Opens the screen in the mode and waits for the loader thread. */
    private static ActivityController<SelectAppsActivity> open(SelectAppsActivity.SelectMode mode) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class);
        intent.putExtra("extra_mode", mode);
        ActivityController<SelectAppsActivity> controller = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup();
        for (int i = 0; i < 100 && controller.get().groupApps.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /** Opens the screen in the mode, ticks the mail app, pauses. */
    private static void tickMail(SelectAppsActivity.SelectMode mode) throws InterruptedException {
        ActivityController<SelectAppsActivity> controller = open(mode);
        SelectAppsActivity activity = controller.get();
        int[] ids = {R.id.box_app_1, R.id.box_app_2, R.id.box_app_3, R.id.box_app_4};
        for (int group = 0; group < activity.groupApps.size(); group++) {
            for (int i = 0; i < activity.groupApps.get(group).size(); i++) {
                if (MAIL.equals(activity.groupApps.get(group).get(i).getPackageName())) {
                    ViewGroup row = (ViewGroup) activity.adapter.getChildView(group, i / 4, false, null, activity.listView);
                    row.findViewById(ids[i % 4]).performClick();
                }
            }
        }
        controller.pause();
    }

    /** A group's last row hides each empty slot whole: no name, icon or tick of a recycled row stays on it. */
    @Test
    public void emptySlotsOfAGroupsLastRowAreHidden() throws Exception {
        installMailApp();
        SelectAppsActivity activity = open(SelectAppsActivity.SelectMode.SMART_START_APP).get();
        int size = activity.groupApps.get(0).size();
        ViewGroup row = (ViewGroup) activity.adapter.getChildView(0, size / 4, true, null, activity.listView);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(row);
        assertTrue(size % 4 != 0 && row.findViewById(R.id.txt_app_name_1).isShown());
        assertFalse(row.findViewById(R.id.txt_app_name_4).isShown());
    }

    /** The app list gets the screen under its index bar and lays out its rows of tiles. */
    @Test
    public void appListShowsItsRowsUnderTheIndexBar() throws Exception {
        installMailApp();
        SelectAppsActivity activity = open(SelectAppsActivity.SelectMode.SMART_START_APP).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.indexScroller.getHeight(), activity.listView.getHeight());
        assertTrue(activity.listView.getChildCount() > 0);
        // a row's tiles stand side by side, each app's name under its icon
        View row = activity.listView.getChildAt(1);
        assertTrue(row.findViewById(R.id.box_app_2).getLeft() >= row.findViewById(R.id.box_app_1).getRight());
        assertTrue(row.findViewById(R.id.txt_app_name_1).getTop() >= row.findViewById(R.id.img_icon_1).getBottom());
    }

    @Test
    public void tickedAppIsSavedForEachMode() throws Exception {
        installMailApp();
        tickMail(SelectAppsActivity.SelectMode.NOTIFY_APP);
        // read back the way the lock screen's notification list, quick-launch bar and booster read them
        assertTrue(LockerSettings.isNeedNotifyMsg(MAIL));
        tickMail(SelectAppsActivity.SelectMode.SMART_START_APP);
        assertTrue(LockerSettings.getSmartStartApps().contains(MAIL));
        tickMail(SelectAppsActivity.SelectMode.BOOSTER);
        assertTrue(LockerSettings.getBoosterIgnoreApps().contains(MAIL));
    }
}
