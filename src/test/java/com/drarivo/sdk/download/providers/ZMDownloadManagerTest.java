/*
 * Runs the download manager end to end against a loopback HTTP server that serves the built
 * archive target/resources.ap_ at /app.apk and answers 404 to every other path. Each test enqueues
 * a request and polls the manager's stored record for the URL until it reaches a status. It then
 * runs DownloadService itself from the recorded start intent, because under Robolectric a started
 * service is only recorded and never run. The checks cover the toasts, the started service, the
 * completion broadcast, the install intent and the download id, which stays the same across
 * repeated requests and across a restart after failure.
 */
package com.drarivo.sdk.download.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.drarivo.sdk.download.providers.downloads.DownloadService;
import com.drarivo.suite.lockscreen.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ZMDownloadManagerTest {

    private HttpServer server;
    private Application app;
    private ZMDownloadManager manager;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The application's start binds KeyguardRuntimeService; only the services started here count.
        shadowOf(app).clearStartedServices();
        manager = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName());
        // The payload is the build's packaged resources, so the downloaded file's length can be
        // compared with this file; setUp fails with an IOException if the build has not produced
        // it.
        final byte[] apk = Files.readAllBytes(new File("target/resources.ap_").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestURI().getPath().equals("/app.apk");
                // Only /app.apk gets a body, sent with its exact length; -1 tells the server there
                // is no body, so the 404 answer carries headers only.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
                if (found) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(apk);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ZMDownloadManager.Request request(String path) {
        // The URL is built from the port the server actually bound, and its string form is the key
        // the tests pass to findDownloadInfo.
        ZMDownloadManager.Request request = new ZMDownloadManager.Request(
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path));
        request.setTitle("app");
        request.setAllowedNetworkTypes(3);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
        return request;
    }

    /** Runs the check task and the download service until the record for url reaches status. */
    private FileDownloadInfo await(String url, FileDownloadInfo.DownloadFileStatus status) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds: idling runs the work posted to the main
        // looper, and the sleep gives the download thread time; a missing record or one in another
        // status keeps the loop going.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            FileDownloadInfo info = manager.findDownloadInfo(url);
            if (info != null && info.getDownloadFileStatus() == status) {
                return info;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + status + " for " + url);
    }

    /** Waits for the installer (or any activity) started by the service thread or the check task. */
    private Intent awaitStartedActivity() throws InterruptedException {
        Intent intent = null;
        // The assignment in the condition stops the loop at the first recorded activity;
        // getNextStartedActivity removes it, so a later call sees only activities started after
        // this one.
        for (int i = 0; i < 200 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void enqueueDownloadsThenInstallsTheExistingApk() throws Exception {
        ZMDownloadManager.Request request = request("/app.apk");
        String url = request.mUri.toString();
        manager.handleEnqueue(app, request);
        // The id of the first record is kept to show that completion and the later request reuse
        // it.
        long id = await(url, FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING).getDownloadId();
        assertEquals(app.getString(R.string.drarivo_sdk_downloaded_begin), ShadowToast.getTextOfLatestToast());
        // setUp cleared the services the application started, so this is the intent the enqueue
        // recorded; taking it here also empties the record for the null check after the second
        // request.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), serviceIntent.getComponent().getClassName());
        // Asked again while it runs, the user is told it is downloading, and nothing new starts.
        manager.handleEnqueue(app, request("/app.apk"));
        String downloading = app.getString(R.string.drarivo_sdk_download_ing);
        // The toast can come from work that finishes off the main thread, so the looper is idled
        // for up to 100 rounds of 50 ms until it shows.
        for (int i = 0; i < 100 && !downloading.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(downloading, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        Robolectric.buildService(DownloadService.class, serviceIntent).create().startCommand(0, 1);
        FileDownloadInfo done = await(url, FileDownloadInfo.DownloadFileStatus.DOWNLOAD_COMPLETE);
        assertEquals(id, done.getDownloadId());
        assertEquals(new File("target/resources.ap_").length(), new File(done.getFilePath()).length());
        Intent install = awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Intent complete = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(DownloadManager.ACTION_DOWNLOAD_COMPLETE, complete.getAction());
        assertEquals(id, complete.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));

        // A second request for the same URL installs the finished file instead of downloading again.
        manager.handleEnqueue(app, request("/app.apk"));
        install = awaitStartedActivity();
        assertEquals(Uri.fromFile(new File(done.getFilePath())), install.getData());
        assertEquals(id, manager.findDownloadInfo(url).getDownloadId());
    }

    @Test
    public void failedDownloadIsRestartedUnderItsId() throws Exception {
        ZMDownloadManager.Request request = request("/missing.apk");
        String url = request.mUri.toString();
        // enqueue takes no context and returns the new id directly, and the service below is built
        // without an intent.
        long id = manager.enqueue(request);
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        // The server answers 404 for this path, so the record ends in DOWNLOAD_FAIL and no
        // completion broadcast is sent.
        await(url, FileDownloadInfo.DownloadFileStatus.DOWNLOAD_FAIL);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // Clears the recorded services so the last assertion sees only what the second request
        // starts.
        shadowOf(app).clearStartedServices();
        manager.handleEnqueue(app, request("/missing.apk"));
        FileDownloadInfo info = await(url, FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING);
        assertEquals(id, info.getDownloadId());
        // The restarted record keeps the failed download's id but holds no file path yet.
        assertNull(info.getFilePath());
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
