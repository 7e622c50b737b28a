package com.drarivo.suite.lockscreen.view.custom;

import android.os.SystemClock;

class FlipClockTicker implements Runnable {

    final FlipClockView clock;

    FlipClockTicker(FlipClockView clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.refreshTime();

        // Schedule the next tick at the start of the next whole second of uptime
        long now = SystemClock.uptimeMillis();
        // Rounds up to the next second boundary: 7001 gives 8000, and 8000 gives 9000.
        long next = now + (1000 - now % 1000);
        clock.getHandler().postAtTime(clock.tickRunnable, next);
    }
}
