package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A3: a cached app_open ad is shown with a 5 s countdown that ends in SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdSplashActivityTest {

    @Test
    public void countdownEndsInSettings() {
        AppSettings2.setCustomSplashAdJson("[{\"id\":7,\"type\":\"web\",\"cover_url\":\"http://127.0.0.1:9/ad.jpg\",\"link_url\":\"http://127.0.0.1:9/\"}]");
        CustomAdSplashActivity activity = Robolectric.buildActivity(CustomAdSplashActivity.class).setup().get();
        assertEquals("http://127.0.0.1:9/ad.jpg", activity.adModel.getCoverUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
