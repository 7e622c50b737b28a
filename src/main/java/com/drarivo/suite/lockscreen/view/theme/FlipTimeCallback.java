/*
 * Turns each time change from the clock container into per-digit updates: the calendar is
 * formatted with the owner's HH:mm format, and characters 0, 1, 3 and 4 go to the hour tens, hour
 * units, minute tens and minute units through setFlipText.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.view.custom.ClockContainer;

import java.util.Calendar;

class FlipTimeCallback implements ClockContainer.OnTimeChangeCallback {
    final FlipClockThemeView owner;

    FlipTimeCallback(FlipClockThemeView owner){
        this.owner =owner;
    }

    @Override
    public void onTimeChanged(Calendar calendar) {
        String timeStr = owner.timeFormat.format(calendar.getTime());

        // Guards the charAt calls; any string shorter than five characters skips the update.
        if (!TextUtils.isEmpty(timeStr) && timeStr.length() >= 5) {
            owner.setFlipText(owner.hourTenFlip, String.valueOf(timeStr.charAt(0)));
            owner.setFlipText(owner.hourBasicFlip, String.valueOf(timeStr.charAt(1)));
            owner.setFlipText(owner.minuteTenFlip, String.valueOf(timeStr.charAt(3)));
            owner.setFlipText(owner.minuteBasicFlip, String.valueOf(timeStr.charAt(4)));
        }
    }
}
