/*
 * Exercises the splash screen that shows a custom ad cached as JSON in AppSettings2. Each test
 * stores a one-entry list, or an empty one, before building the activity, so setup reads it. The
 * tests then advance the main looper's clock or click the ad image and read the started intents
 * from the shadow. Only layout, the chosen ad model and the intents are checked.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A cached app_open ad is shown with a 5 s countdown that ends in SettingsActivity; a tap opens the ad too. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdSplashActivityTest {

    @Test
    public void countdownEndsInSettings() {
        // The JSON is stored before buildActivity because the activity picks its ad during setup,
        // and the cover URL is then checked on adModel.
        AppSettings2.setCustomSplashAdJson("[{\"id\":7,\"type\":\"web\",\"cover_url\":\"http://127.0.0.1:9/ad.jpg\",\"link_url\":\"http://127.0.0.1:9/\"}]");
        CustomAdSplashActivity activity = Robolectric.buildActivity(CustomAdSplashActivity.class).setup().get();
        assertEquals("http://127.0.0.1:9/ad.jpg", activity.adModel.getCoverUrl());
        // 5.5 s passes the 5 s countdown with half a second to spare, so the timer's final step
        // has run when the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The flag is checked by masking, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /** The ad image fills the window, the skip countdown lies on it. */
    @Test
    public void adImageFillsTheScreen() {
        AppSettings2.setCustomSplashAdJson("[{\"id\":7,\"type\":\"web\",\"cover_url\":\"http://127.0.0.1:9/ad.jpg\",\"link_url\":\"http://127.0.0.1:9/\"}]");
        CustomAdSplashActivity activity = Robolectric.buildActivity(CustomAdSplashActivity.class).setup().get();
        // Idling lets posted layout work finish, so the visible rectangles reflect the final
        // sizes.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Rect ad = new Rect();
        assertTrue(activity.findViewById(R.id.ad_image).getGlobalVisibleRect(ad));
        // The ad's visible rect must equal the decor view's full bounds starting at 0,0, so no
        // margin or bar is left around it.
        assertEquals(new Rect(0, 0, window.getWidth(), window.getHeight()), ad);
        Rect skip = new Rect();
        // The skip view's rect lying inside the ad's rect shows that the countdown is drawn on top
        // of the image.
        assertTrue(activity.skipView.getGlobalVisibleRect(skip) && ad.contains(skip));
    }

    @Test
    public void adTapOpensSettingsAndTheAdLink() {
        AppSettings2.setCustomSplashAdJson("[{\"id\":7,\"type\":\"web\",\"cover_url\":\"http://127.0.0.1:9/ad.jpg\",\"link_url\":\"http://127.0.0.1:9/spring.html\"}]");
        CustomAdSplashActivity activity = Robolectric.buildActivity(CustomAdSplashActivity.class).setup().get();
        activity.findViewById(R.id.ad_image).performClick();
        // The host hands back the started activities newest first: the ad link, then settings.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:9/spring.html", link.getDataString());
        // The second read gives SettingsActivity, so a single tap leads to both the link and the
        // settings screen.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCachedAdGoesStraightToSettings() {
        AppSettings2.setCustomSplashAdJson("[]");
        CustomAdSplashActivity activity = Robolectric.buildActivity(CustomAdSplashActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Started intents with no component are skipped until one that names a class comes up, and
        // that one must be settings.
        while (next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
