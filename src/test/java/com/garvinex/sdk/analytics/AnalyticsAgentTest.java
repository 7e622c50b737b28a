/*
 * Robolectric tests that start analytics, either through AnalyticsAgent.init or by setting up
 * SettingsActivity, against a TinyServer built with a fixed JSON answer. Each test then checks the
 * raw request text the server recorded or the LogStore contents. A {"result":true} answer is
 * expected to empty the store, a {"result":false} answer to keep the logs, and the default locale
 * to pick the lang parameter.
 */
package com.garvinex.sdk.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvinex.TinyServer;
import com.garvinex.sdk.analytics.storage.LogStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAgentTest {
    /**
     * Each test assigns this before anything else, because stop() calls it after every test.
     */
    TinyServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void initStoresALogPostsItAndClearsItOnSuccess() throws Exception {
        server = new TinyServer("{\"result\":true}");
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsAgent.init(app);
        TinyServer.await(() -> !server.requests.isEmpty());
        String post = server.requests.get(0);
        // The whole request is the failure message, so a failing run shows what was posted.
        assertTrue(post, post.startsWith("POST /api/log/upload/?") && post.contains("nice_log_upload=") && post.contains("app_start"));
        TinyServer.await(() -> LogStore.getInstance(app).queryAll().isEmpty());
    }

    /** A phone set to Chinese (Taiwan) asks for traditional Chinese. */
    @Test
    public void taiwanUploadAsksForTraditionalChinese() throws Exception {
        server = new TinyServer("{\"result\":true}");
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.TAIWAN);
        // The old locale is restored in finally, so a failed wait does not leave Taiwan as the
        // default for later tests; the request is read afterwards because it is already recorded.
        try {
            AnalyticsAgent.init(RuntimeEnvironment.getApplication());
            TinyServer.await(() -> !server.requests.isEmpty());
        } finally {
            java.util.Locale.setDefault(before);
        }
        String post = server.requests.get(0);
        assertTrue(post, post.contains("lang=zh-tw"));
    }

    @Test
    public void settingsHubStartsTheUpload() throws Exception {
        server = new TinyServer("{\"result\":true}");
        org.robolectric.Robolectric.buildActivity(com.drarivo.suite.lockscreen.activity.SettingsActivity.class).setup();
        // anyMatch is used instead of the first request, since other requests may arrive before
        // the upload.
        TinyServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /api/log/upload/?") && r.contains("app_start")));
    }

    @Test
    public void refusedUploadKeepsTheLogs() throws Exception {
        server = new TinyServer("{\"result\":false}");
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsAgent.init(app);
        TinyServer.await(() -> !server.requests.isEmpty());
        // There is no condition to await here, so the main looper is idled twenty times with 20 ms
        // pauses; any reply handling that would clear the store then runs before the check.
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(!LogStore.getInstance(app).queryAll().isEmpty());
    }
}
