package com.drarivo.suite.lockscreen.view.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Time tick, time set and time zone broadcasts for a {@link ClockContainer}. On a zone change a clock
 * without its own zone rebuilds its calendar in the new default zone; then the time is redrawn.
 */
class ClockContainerReceiver extends BroadcastReceiver {

    final ClockContainer clock;

    ClockContainerReceiver(ClockContainer clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()) && clock.timeZone == null) {
            clock.setTimeZone(null);
        }
        clock.refreshTime();
    }
}
