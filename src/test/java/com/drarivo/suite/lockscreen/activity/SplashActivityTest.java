/*
 * Robolectric tests of where the splash screen sends the user and how it lays itself out. They
 * advance the main looper's clock so the splash's delayed hand-off runs. A first run goes to the
 * subscription guide, and a run after the guide is marked as shown goes to settings. When the
 * online splash-ad parameter is true, the run goes through the ad splash instead. Two tests run
 * local HTTP servers. One checks that the splash requests the subscribe tags and caches the answer
 * in the request_cache preferences, where the guide finds it. The other points the app at a server
 * through a system property, which it clears in finally.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.LocalServers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.TinyServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The splash prefetches the subscribe tags; after it, a first run goes to the subscription guide, a later run to settings. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunRoutesToSubscribeGuide() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has been started, so routing only happens in a later looper
        // task.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Three seconds of looper time is enough, in these tests, for the delayed routing to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The splash picture covers the whole screen, the design-by line on it. */
    @Test
    public void splashImageFillsTheScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs pending main-thread tasks first, so the sizes below are read after that
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        View image = activity.findViewById(R.id.img_bg);
        assertEquals(window.getWidth(), image.getWidth());
        assertEquals(window.getHeight(), image.getHeight());
        // The design-by line must end in the lower half of the window.
        assertTrue(activity.findViewById(R.id.txt_design_by).getBottom() > window.getHeight() / 2);
    }

    /** The top mark starts its slide from the centre of the screen. */
    @Test
    public void topMarkStartsItsSlideAtTheScreenCentre() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View top = activity.findViewById(R.id.top_view);
        // Main-thread tasks run one at a time, up to 100, and the loop stops at the first one that
        // moves the mark. This reads the mark's position at the start of its slide, not at the
        // end.
        for (int i = 0; i < 100 && top.getTranslationY() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int centre = activity.getResources().getDisplayMetrics().heightPixels / 2;
        // The mark's centre is its top plus half its height plus its translation, and it must be
        // within one pixel of half the display height. For example, a 2000-pixel screen gives
        // 1000.
        assertEquals(centre, top.getTop() + top.getHeight() / 2 + top.getTranslationY(), 1f);
    }

    @Test
    public void laterRunWithoutSplashAdRoutesToSettings() {
        // Marking the guide as already displayed is the only difference from the first-run case.
        AppSettings2.setGuideAlreadyDisplay(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void prefetchedTagsAreWhatTheGuideShowsFirst() throws Exception {
        // The server's body holds a single tag, id 5 named Sea, so the guide can show exactly one
        // row only if it uses this answer.
        TinyServer server = new TinyServer("{\"base_url\":\"\",\"tags\":[{\"id\":5,\"name\":\"Sea\"}]}");
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The wait ends once the server has logged a request and the splash has written
            // something into its request_cache preferences.
            TinyServer.await(() -> !server.requests.isEmpty()
                    && !splash.getSharedPreferences("request_cache", 0).getAll().isEmpty());
            assertTrue(server.requests.get(0).startsWith("GET /wallpaper/tag/subscribe/list/"));
        } finally {
            // The server is stopped before the guide is built, so the guide has only the cached
            // answer to show.
            server.stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The guide is built from the intent the splash started, so it runs as it would after a
        // real first-run hand-off.
        SubscribeGuideActivity guide = Robolectric.buildActivity(SubscribeGuideActivity.class, next).setup().get();
        // Offline, the guide shows the splash's cached answer instead of its bundled default tags.
        RecyclerView firstLevel = (RecyclerView) guide.findViewById(R.id.recycle_view_first_level_tag);
        assertEquals(1, firstLevel.getAdapter().getItemCount());
    }

    /** A first start ends in settings, which fetches the online parameters; with the splash ad on, a later start shows the ad splash, which ends in settings. */
    @Test
    public void laterRunWithTheServersSplashAdGoesThroughTheAdSplash() throws Exception {
        // LocalServers.start returns the port in use, and the lockscreen.server property points
        // the app's requests at that port.
        int port = LocalServers.start();
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        try {
            AppSettings2.setGuideAlreadyDisplay(true);
            SettingsActivity first = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // The wait ends when MobclickAgent returns the string "true" for is_show_splash_ad,
            // which shows that settings fetched the online parameters.
            TinyServer.await(() -> "true".equals(MobclickAgent.getConfigParams(first, "is_show_splash_ad")));

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(GdtAdSplashActivity.class.getName(), next.getComponent().getClassName());
            GdtAdSplashActivity ad = Robolectric.buildActivity(GdtAdSplashActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(ad).getNextStartedActivity();
            // The ad splash may start other activities first, so started intents are drained until
            // the settings one appears.
            while (next != null && !SettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(ad).getNextStartedActivity();
            }
            assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Clearing the property stops later tests from inheriting this server address.
            System.clearProperty("lockscreen.server");
        }
    }
}
