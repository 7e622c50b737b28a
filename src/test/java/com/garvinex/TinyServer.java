/*
 * Starts a JDK HttpServer on a free loopback port that answers every path with status 200 and the
 * same JSON body. Each request is logged as "METHOD URI body". The constructor publishes the base
 * URL in the lockscreen.server system property and stop clears it. Because the property is
 * process-wide, one server should run at a time, created before the code under test reads the
 * property. await pumps Robolectric's main looper while the HTTP work completes on other threads.
 */
package com.garvinex;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A one-answer HTTP server on 127.0.0.1 for tests; the app is pointed at it by lockscreen.server. */
public class TinyServer {
    /**
     * Copy-on-write because server handler threads append while the test thread reads.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TinyServer(String body) throws Exception {
        // Port 0 lets the OS pick a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form);
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is that of the UTF-8 bytes, not of the string's chars, so non-ASCII
            // bodies are framed correctly.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) { o.write(out); }
        });
        server.start();
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        System.clearProperty("lockscreen.server");
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is the 10 s limit; each round first runs queued main-looper work,
        // then sleeps so background threads can move on.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails here with the condition still
        // false.
        assertTrue(condition.getAsBoolean());
    }
}
