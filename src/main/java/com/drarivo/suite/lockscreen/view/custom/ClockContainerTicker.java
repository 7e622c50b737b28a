package com.drarivo.suite.lockscreen.view.custom;

import android.os.SystemClock;

class ClockContainerTicker implements Runnable {

    final ClockContainer container;

    ClockContainerTicker(ClockContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.refreshTime();

        // Schedule the next tick at the start of the next whole second of uptime
        long now = SystemClock.uptimeMillis();
        // Rounds up to the next whole second: now 12345 gives 13000, and an exact 13000 gives
        // 14000.
        long next = now + (1000 - now % 1000);
        container.getHandler().postAtTime(container.tickRunnable, next);
    }
}
