/*
 * Sets up a simulated device with a home app, a default input method and two running background
 * processes, marks one process as ignored, then taps the panel's booster box. It first polls the
 * shadow activity manager until a background kill request is recorded and checks which package it
 * named. It then pumps the main looper until some window's message text mentions megabytes. Each
 * wait pairs looper idling with a real sleep and gives up after a fixed number of rounds, leaving
 * the following assertion to report the timeout.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.rainbowpanel.RainbowControlPanelFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The booster kills the background apps, except those on the ignore list, and shows the freed memory. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBoosterTest {

    /**
     * Builds a running-process record for pkg and installs a matching package so the package
     * manager knows it; the uid is 10000 plus the pid, so pid 201 gives uid 10201 and distinct
     * pids give distinct uids.
     */
    static ActivityManager.RunningAppProcessInfo app(Context context, String pkg, int pid) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = info;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        process.uid = 10000 + pid;
        return process;
    }

    @Test
    public void boosterKillsBackgroundAppsButTheIgnoredOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device has a home app and an input method.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        // The HOME intent now resolves to the launcher package and the default input method
        // setting names another package; neither package is among the running processes set below.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        running.add(app(context, "com.example.game", 201));
        running.add(app(context, "com.example.music", 202));
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow reports exactly these two processes, game first and music second; the later
        // assertion reads only the last kill request, so this order is what makes it meaningful.
        shadowOf(am).setProcesses(running);
        AppSettings.setBoosterIgnoreApps("com.example.music");

        // The panel is built straight from an inflater with no hosting activity, and its view is
        // clicked at once.
        ControlPanelFragment panel = RainbowControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        panel.getView().findViewById(R.id.control_panel_booster_box).performClick();
        // At most 50 rounds, each advancing 100 ms of looper time and sleeping 50 ms of real time;
        // if no kill request ever arrives, the loop ends and the assertion fails against null.
        for (int i = 0; i < 50 && shadowOf(am).getBackgroundPackage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The last kill request went to the game: the ignored music app, listed after it, was spared.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());

        // When the result animation ends, a toast tells how much memory was freed.
        boolean freedShown = false;
        // The window manager shadow lists every view added as a window, which is where a
        // toast-style message would appear.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // Up to 60 rounds of 100 ms looper time (6 s in all); each round scans all windows, the |=
        // keeps the flag true once any txt_message contains "MB", and the loop condition then
        // stops.
        for (int i = 0; i < 60 && !freedShown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View window : windows.getViews()) {
                TextView message = window.findViewById(R.id.txt_message);
                freedShown |= message != null && message.getText().toString().contains("MB");
            }
        }
        assertTrue(freedShown);
    }
}
