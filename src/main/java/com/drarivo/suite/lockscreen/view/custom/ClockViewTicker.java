package com.drarivo.suite.lockscreen.view.custom;

import android.os.SystemClock;

class ClockViewTicker implements Runnable {

    final ClockView view;

    ClockViewTicker(ClockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshTime();

        // Schedule the next tick at the start of the next whole second of uptime
        long now = SystemClock.uptimeMillis();
        // For example, 2500 gives 3000; exactly 3000 gives 4000, so a tick never reposts with zero
        // delay.
        long next = now + (1000 - now % 1000);
        view.getHandler().postAtTime(view.tickRunnable, next);
    }
}
