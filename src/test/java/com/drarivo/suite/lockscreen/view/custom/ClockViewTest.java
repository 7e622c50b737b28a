/*
 * Robolectric tests checking that two clocks redraw their hour after a time zone change: a plain
 * ClockView attached to an activity, and the flip clock on the shown lock screen. Each test sets
 * the JVM default zone to GMT and builds the clock. It then switches the default to GMT+05:00,
 * broadcasts ACTION_TIMEZONE_CHANGED and drains the main looper. Finally it compares the shown
 * hour with a formatter pinned to GMT+05:00.
 */
package com.drarivo.suite.lockscreen.view.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockViewTest {

    /**
     * The default zone is JVM-wide state, so it is captured when the test instance is built and
     * put back by restoreZone after each test.
     */
    private final TimeZone original = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(original);
    }

    @Test
    public void attachedClockFollowsATimeZoneChange() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockView clock = new ClockView(activity);
        // A two-digit hour pattern keeps the check to one field, e.g. "17", which the formatter
        // below produces the same way.
        clock.setFormat("HH");
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(clock);

        // Both the default zone and the broadcast's "time-zone" extra name the new zone, so the
        // clock reaches GMT+05:00 whichever of the two it reads.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        Intent changed = new Intent(Intent.ACTION_TIMEZONE_CHANGED);
        changed.putExtra("time-zone", "GMT+05:00");
        activity.sendBroadcast(changed);
        // Broadcast receivers run on the main looper under Robolectric, so the looper is drained
        // before the text is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        SimpleDateFormat hour = new SimpleDateFormat("HH", Locale.ENGLISH);
        hour.setTimeZone(TimeZone.getTimeZone("GMT+05:00"));
        assertEquals(hour.format(new Date()), clock.getText().toString());
    }

    /** The default theme's flip clock, on the shown lock screen, turns its hour digits on a time zone change. */
    @Test
    public void lockScreenFlipClockFollowsATimeZoneChange() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        NiceLockApplication app = LockProcess.showLockScreen();
        FlipClockView clock = app.getLockStateManager().getContentView().findViewById(R.id.clock_time);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "GMT+05:00"));
        // Advances the main looper by one second, so tasks the flip clock posts with a delay after
        // the broadcast also run before its digits are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        SimpleDateFormat hour = new SimpleDateFormat("HH", Locale.ENGLISH);
        hour.setTimeZone(TimeZone.getTimeZone("GMT+05:00"));
        // The private fields hourTens and hourOnes are read by reflection; joined they must equal
        // the formatted hour, e.g. "1" + "7" for 17.
        String tens = ReflectionHelpers.<TextView>getField(clock, "hourTens").getText().toString();
        assertEquals(hour.format(new Date()), tens + ReflectionHelpers.<TextView>getField(clock, "hourOnes").getText());
    }
}
