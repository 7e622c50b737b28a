package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With no GDT ad available the splash goes on to settings, its skip button never shown. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdSplashActivityTest {

    @Test
    public void noAdGoesToSettings() {
        GdtAdSplashActivity activity = Robolectric.buildActivity(GdtAdSplashActivity.class).setup().get();
        // The skip button shows only once an ad is presented.
        assertFalse(activity.findViewById(R.id.skip_view).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !SettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The ad container the SDK is handed fills the window, under no title bar. */
    @Test
    public void adContainerFillsTheScreen() {
        GdtAdSplashActivity activity = Robolectric.buildActivity(GdtAdSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        View container = activity.findViewById(R.id.splash_container);
        assertEquals(window.getWidth(), container.getWidth());
        assertEquals(window.getHeight(), container.getHeight());
    }
}
