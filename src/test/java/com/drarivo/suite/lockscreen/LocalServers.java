package com.drarivo.suite.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.sdk.download.providers.downloads.DownloadService;
import com.drarivo.sdk.download.providers.ZMDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the local server stand-in for a test class: HTTP on a free port, the danmaku socket on the next one.
 * A test class that extends it gets the server once, and the app's server address dropped after each test;
 * one that extends ForEachTest has the app pointed at the server before each of its tests.
 */
public abstract class LocalServers {
    protected static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = start();
    }

    @After
    public void clearServer() {
        System.clearProperty("lockscreen.server");
    }

    public abstract static class ForEachTest extends LocalServers {
        @Before
        public void pointAtServer() {
            System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        }
    }

    /** Returns the HTTP port once both sockets answer. */
    public static int start() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        try (ServerSocket s = new ServerSocket(port + 1)) { }
        final int httpPort = port;
        Thread t = new Thread(() -> {
            // LocalServer lies in the default package (it runs as a single source file), which no import reaches.
            try { Class.forName("LocalServer").getMethod("main", String[].class).invoke(null, (Object) new String[]{String.valueOf(httpPort)}); } catch (Exception e) { throw new RuntimeException(e); }
        });
        t.setDaemon(true);
        t.start();
        for (int p : new int[]{port, port + 1}) {
            for (int i = 0; i < 100; i++) {
                try (Socket probe = new Socket("127.0.0.1", p)) { break; } catch (Exception e) { Thread.sleep(100); }
            }
        }
        return port;
    }

    /** Waits for the download of this address the app has just asked for, runs the download service and checks it completed. */
    public static void assertDownloaded(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZMDownloadManager manager = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName());
        for (int i = 0; i < 100 && manager.findDownloadInfo(url) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, manager.findDownloadInfo(url).getDownloadFileStatus());
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 100 && manager.findDownloadInfo(url).getDownloadFileStatus() == FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING; i++) {
            Thread.sleep(50);
        }
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_COMPLETE, manager.findDownloadInfo(url).getDownloadFileStatus());
    }
}
