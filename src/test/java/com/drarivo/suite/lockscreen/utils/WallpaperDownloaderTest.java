/*
 * Starts a new HttpServer on a free local port for each download. The server answers every path
 * with the five bytes of "image", and WallpaperDownloader is run against it. The callback's result
 * comes back through a one-slot array and a latch, and the request counter shows how many times
 * the downloader asked.
 */
package com.drarivo.suite.lockscreen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A wallpaper image is downloaded into the image cache; a reply without its full length is fetched once more, then fails. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDownloaderTest {

    private HttpServer server;
    /**
     * AtomicInteger because the server's handler runs on the server's thread while the test thread
     * reads the count.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Downloads /path from a server that sends "image" bytes, with or without a Content-Length; true on success. */
    private boolean download(String path, boolean withLength) throws Exception {
        // Port 0 lets the system pick a free port; getAddress().getPort() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "image".getBytes();
            // In HttpServer a length of 0 means chunked encoding with no Content-Length header;
            // body.length, 5, sends the exact length instead.
            exchange.sendResponseHeaders(200, withLength ? body.length : 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final boolean[] result = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        new WallpaperDownloader().download(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + path, new WallpaperDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        result[0] = true;
                        done.countDown();
                    }

                    @Override
                    public void onFailure() {
                        done.countDown();
                    }
                });
        // Fails if neither callback arrives within 20 s.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void imageIsSavedInTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(download("/w1.jpg", true));
        assertTrue(ImageCache.hasOriginImage(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/w1.jpg"));
        assertEquals(1, requests.get());
    }

    @Test
    public void replyWithoutLengthIsRetriedOnceThenFails() throws Exception {
        assertTrue(!download("/w2.jpg", false));
        // Two requests: the first attempt and exactly one retry.
        assertEquals(2, requests.get());
    }
}
