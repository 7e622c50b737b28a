/*
 * Lets BlackMetalAnalogClock's timeZoneListener handle each broadcast first. If there is no
 * listener, or it returns false, the receiver logs the action, rebuilds the clock's calendar on a
 * time-zone change, and calls updateTime for any action.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvinex.suite.utils.log.LogUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Broadcast receiver that follows the current {@link java.util.TimeZone}.
 */
class TimeZoneReceiver extends BroadcastReceiver {

    final BlackMetalAnalogClock clock;

    TimeZoneReceiver(BlackMetalAnalogClock clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (clock.timeZoneListener == null || !clock.timeZoneListener.onTimeTick()) {
            LogUtil.error("mTimeZoneListener=" + intent.getAction());
            // Only ACTION_TIMEZONE_CHANGED replaces the calendar. A missing time-zone extra falls
            // back to the device's default zone.
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                String tz = intent.getStringExtra("time-zone");
                if (tz != null) {
                    clock.calendar = Calendar.getInstance(TimeZone.getTimeZone(tz));
                } else {
                    clock.calendar = Calendar.getInstance();
                }
            }
            clock.updateTime();
        }
    }
}
