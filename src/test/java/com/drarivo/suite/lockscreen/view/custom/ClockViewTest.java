package com.drarivo.suite.lockscreen.view.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockViewTest {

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
        clock.setFormat("HH");
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(clock);

        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        Intent changed = new Intent(Intent.ACTION_TIMEZONE_CHANGED);
        changed.putExtra("time-zone", "GMT+05:00");
        activity.sendBroadcast(changed);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        SimpleDateFormat hour = new SimpleDateFormat("HH", Locale.ENGLISH);
        hour.setTimeZone(TimeZone.getTimeZone("GMT+05:00"));
        assertEquals(hour.format(new Date()), clock.getText().toString());
    }
}
