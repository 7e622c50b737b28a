/*
 * Drives DownloadHandleService directly with a download id and type codes. It checks how each code
 * changes a queued download's status, reading ZMDownloadManager's stored info and Robolectric's
 * record of started services. One download is enqueued and then pushed through a fixed sequence of
 * types, so each assertion depends on the state left by the steps before it.
 */
package com.drarivo.sdk.download.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.drarivo.sdk.download.providers.downloads.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadHandleServiceTest {

    private static final String URL = "http://127.0.0.1:9/app.apk";

    private void handle(long id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadHandleService.class);
        intent.putExtra("DownloadId", id);
        intent.putExtra("DownloadType", type);
        // handleIntent runs the service's work synchronously on the test thread, so the status can
        // be asserted right after.
        Robolectric.buildIntentService(DownloadHandleService.class, intent).create().handleIntent();
    }

    @Test
    public void pausesResumesAndRestartsById() {
        Application app = RuntimeEnvironment.getApplication();
        ZMDownloadManager manager = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName());
        long id = manager.enqueue(new ZMDownloadManager.Request(Uri.parse(URL)));
        // Clears any service started during enqueue, so getNextStartedService later sees only
        // services started by handle.
        shadowOf(app).clearStartedServices();

        handle(id, 8);
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_PAUSED, manager.findDownloadInfo(URL).getDownloadFileStatus());
        // An unknown type changes nothing and starts nothing.
        handle(id, 3);
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_PAUSED, manager.findDownloadInfo(URL).getDownloadFileStatus());
        assertNull(shadowOf(app).getNextStartedService());

        handle(id, 4);
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, manager.findDownloadInfo(URL).getDownloadFileStatus());
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        handle(id, 8);
        // After another pause, type 2 must keep the same download id, leave the download
        // downloading again and start DownloadService.
        handle(id, 2);
        FileDownloadInfo info = manager.findDownloadInfo(URL);
        assertEquals(id, info.getDownloadId());
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, info.getDownloadFileStatus());
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
