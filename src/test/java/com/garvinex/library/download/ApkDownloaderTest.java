/*
 * Opens UpgradeDialog with a FORCE UpdateInfo and clicks its confirm ripple view, then advances
 * the main looper one second so work posted by the click runs. It reads the first request from
 * Robolectric's shadow DownloadManager, which only records requests, and checks where the file is
 * written. It then marks the request successful and calls each receiver registered for
 * ACTION_DOWNLOAD_COMPLETE by hand. Last, it checks the install Intent that the receiver starts.
 */
package com.garvinex.library.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.resources.ResourceIds;
import com.garvinex.library.ui.UpgradeDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

/** The upgrade APK goes to Downloads; when its download completes, the install opens. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Test
    public void upgradeApkOpensInstallWhenComplete() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateInfo model = new UpdateInfo();
        // Nothing is served at this URL; the shadow download manager never fetches it.
        model.apkUrl = "http://127.0.0.1/new.apk";
        model.description = "new version";
        model.updateType = UpdateInfo.UpdateType.FORCE;
        Intent intent = new Intent(app, UpgradeDialog.class).putExtra("model", model);
        UpgradeDialog dialog = Robolectric.buildActivity(UpgradeDialog.class, intent).setup().get();
        dialog.findViewById(ResourceIds.ViewIds.btn_confirm_ripple_view).performClick();
        // idleFor runs every task due within the next second of looper time, including delayed
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Index 0 is the first enqueued request; the completion broadcast below uses id 0 for it.
        DownloadManager.Request request = downloads.getRequest(0);
        String destination = shadowOf(request).getDestination().getPath();
        // A path ending in Download, a name of word characters, an underscore and digits, then
        // .apk; for example /sdcard/Download/app_12.apk matches but /sdcard/Download/app.apk does
        // not.
        assertTrue(destination, destination.matches(".*/Download/\\w+_\\d+\\.apk"));

        // Lets the receiver's status check see a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A phone hands the receiver the context it was registered with, the application; Robolectric would hand its ContextImpl.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        // Every receiver on the application whose filter includes the completion action is called,
        // not just the first.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                registered.getBroadcastReceiver().onReceive(app, complete);
            }
        }

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A file: URI, pointing at the downloaded APK's path.
        assertEquals("file", install.getData().getScheme());
    }
}
