/*
 * Runs the promoted-app scheduler through a first check that queues the download, a pause sent to
 * the download handler service, and a second check whose started service is then run to resume it.
 * A second test gives a skipper an installed package and expects nothing queued. Every wait sleeps
 * and idles the looper for at most 30 rounds, then leaves the verdict to an assertion.
 */
package com.drarivo.suite.lockscreen.logic.niceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.drarivo.sdk.download.providers.DownloadHandleService;
import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.garvinex.suite.utils.prefs.SharedPrefs;

/** The lock screen's check queues the promoted app's download once and resumes it when paused; with the app installed nothing is queued. */
@RunWith(RobolectricTestRunner.class)
public class NiceAppDownloadTest {
    /**
     * The single download URL that every record lookup in these tests is keyed on.
     */
    static final String URL = "http://vendor.example/apk/niceapp";

    /**
     * Loops until the presence of a record matches queued, at most 30 rounds of 100 ms; it never
     * asserts, so in the skipper test, waiting for true lets the full 3 s pass before the null
     * check.
     */
    static void await(DownloadSchedulerBase scheduler, boolean queued) throws Exception {
        for (int i = 0; i < 30 && (scheduler.getDownloadInfo(URL) != null) != queued; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs before each test, clearing the static field so no earlier test's stored check time
     * carries over.
     */
    @Before
    public void newProcess() {
        // The prefs singleton of an earlier test would carry its last check time (checks run 4 h apart).
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    @Test
    public void checkQueuesThePromotedDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NiceAppDownloadScheduler scheduler = new NiceAppDownloadScheduler(context);
        scheduler.startNiceAppCheck();
        await(scheduler, true);
        assertNotNull(scheduler.getDownloadInfo(URL));

        // Paused from the download's notification, it is resumed by the next check, four hours on.
        handle(new Intent(context, DownloadHandleService.class)
                .putExtra("DownloadId", scheduler.getDownloadInfo(URL).getDownloadId()).putExtra("DownloadType", 8));
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_PAUSED, scheduler.getDownloadInfo(URL).getDownloadFileStatus());
        // Five hours back is 18,000,000 ms, more than the four-hour gap, so the next check is due.
        AppSettings.setDownloadNiceAppTime(System.currentTimeMillis() - 5 * 3600 * 1000L);
        // Clearing the recorded services makes the one found below the second check's own start.
        shadowOf((Application) context).clearStartedServices();
        new NiceAppDownloadScheduler(context).startNiceAppCheck();
        for (int i = 0; i < 30 && shadowOf((Application) context).peekNextStartedService() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Running the started service's intent through the handler is what resumes the download.
        handle(shadowOf((Application) context).getNextStartedService());
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, scheduler.getDownloadInfo(URL).getDownloadFileStatus());
    }

    /**
     * Builds the intent service with the given intent, creates it and runs handleIntent
     * synchronously on the test thread.
     */
    static void handle(Intent intent) {
        Robolectric.buildIntentService(DownloadHandleService.class, intent).create().handleIntent();
    }

    @Test
    public void skipperQueuesNothingOnceTheAppIsInstalled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo niceApp = new PackageInfo();
        niceApp.packageName = "com.brixd.niceapp";
        // The package is installed with only its name set.
        shadowOf(context.getPackageManager()).installPackage(niceApp);
        NiceAppDownloadSkipper skipper = new NiceAppDownloadSkipper(context);
        skipper.enqueueOrResume(null, URL, "Nice App");
        await(skipper, true);
        assertNull(skipper.getDownloadInfo(URL));
    }
}
