/*
 * Runs the wallpaper-change path against a local HTTP server. The daemon service is started, the
 * alarm it schedules is fired at once through its PendingIntent, and the test then polls settings
 * and the lock view while the fetch completes. The server's port is found once per class and
 * handed to the app through the lockscreen.server system property. That property and the
 * SharedPrefs singleton are reset before and after every test. The three cases are a fresh fetch
 * with a subscribed tag, replacing a wallpaper dated yesterday, and a mobile network under the
 * default Wi-Fi-only rule.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The daemon arms the change-wallpaper alarm; when it fires, today's subscribed wallpaper is fetched, applied and the alarm re-armed. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAutoChangeTest {
    /**
     * Shared by every test in the class; set once, before any of them run.
     */
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServers.start();
    }

    /** Settings written here (the wallpaper date) stay with this test. */
    @Before
    @After
    public void clearServerAndSettings() {
        System.clearProperty("lockscreen.server");
        // The static instance is set to null by reflection, so an instance holding one test's
        // settings is not reused by the next.
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    /** Lock screen up on the given network, the daemon started; fires the alarm it armed and returns the alarm manager. */
    static ShadowAlarmManager fireArmedAlarm(int networkType) throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        NiceLockApplication app = LockProcess.showLockScreen();
        // The connectivity shadow reports a connected network of the requested type before the
        // daemon starts, so the network is in place before anything checks it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildService(DaemonService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm());
        // send() fires the scheduled PendingIntent now instead of waiting for its trigger time.
        alarms.peekNextScheduledAlarm().operation.send();
        return alarms;
    }

    @Test
    public void alarmAppliesTodaysSubscribedWallpaperAndRearms() throws Exception {
        // A JSON array holding one tag id, 1.
        AppSettings.setSubscribeTags("[1]");
        // Taken before the alarm fires; the re-armed trigger must lie more than 20 minutes (20 *
        // 60 * 1000 = 1,200,000 ms) past it.
        long start = SystemClock.elapsedRealtime();
        ShadowAlarmManager alarms = fireArmedAlarm(ConnectivityManager.TYPE_WIFI);
        Object view = ((NiceLockApplication) RuntimeEnvironment.getApplication()).getLockStateManager().getCurrentView();
        // currentWallpaper is read by reflection and compared by reference, so any newly applied
        // Wallpaper object counts as a change.
        Wallpaper before = ReflectionHelpers.getField(view, "currentWallpaper");
        Wallpaper shown = before;
        // Up to 100 rounds of 100 ms, about 10 s: the sleep gives the download real time, and
        // idle() runs what it posted to the main looper.
        for (int i = 0; i < 100 && shown == before; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ReflectionHelpers.getField(view, "currentWallpaper");
        }
        assertTrue(shown != before);
        assertTrue(DateFormatUtils.isToday(AppSettings.getLastedWallpaperDate()));
        // The wallpaper on screen and the one stored as selected must carry the same id.
        assertEquals(shown.getId(), AppSettings.getSelectedWallpaper().getId());
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > start + 20 * 60 * 1000L);
    }

    /** The next day, the wallpaper the alarm set yesterday has expired and is replaced by today's. */
    @Test
    public void yesterdaysWallpaperIsReplacedNextDay() throws Exception {
        Wallpaper yesterdays = new Wallpaper();
        // The id -7 marks the stored wallpaper, so the loop below can tell when it has been
        // replaced.
        yesterdays.setId(-7);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day before now, formatted as a date.
        yesterdays.setPublishDate(DateFormatUtils.formatDate(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        AppSettings.saveSelectedWallpaper(yesterdays);
        // The last-wallpaper date matches it, as if the alarm had applied it the day before.
        AppSettings.setLastedWallpaperDate(yesterdays.getPublishDate());
        fireArmedAlarm(ConnectivityManager.TYPE_WIFI);
        for (int i = 0; i < 100 && AppSettings.getSelectedWallpaper().getId() == -7; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(DateFormatUtils.isToday(AppSettings.getSelectedWallpaper().getPublishDate()));
    }

    /** Wi-Fi only (the default) on a mobile network: nothing is fetched, the alarm retries later. */
    @Test
    public void wifiOnlyWithoutWifiFetchesNothing() throws Exception {
        long start = SystemClock.elapsedRealtime();
        ShadowAlarmManager alarms = fireArmedAlarm(ConnectivityManager.TYPE_MOBILE);
        // Success here means nothing changes, so there is no condition to wait on; the test waits
        // a fixed 20 rounds of 100 ms, about 2 s.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty date and a null selected wallpaper show that nothing was fetched or saved.
        assertEquals("", AppSettings.getLastedWallpaperDate());
        assertNull(AppSettings.getSelectedWallpaper());
        // Even with nothing fetched, the alarm is armed again past the 20-minute mark.
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > start + 20 * 60 * 1000L);
    }
}
