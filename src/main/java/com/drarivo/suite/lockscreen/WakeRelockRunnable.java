/*
 * Held as wakeRunnable for notifications arriving with the screen off; takes the five-second wake
 * lock, then re-arms the relock and auto-lock timers.
 */
package com.drarivo.suite.lockscreen;

class WakeRelockRunnable
        implements Runnable
{
    WakeRelockRunnable(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void run()
    {
        this.owner.acquireWakeLock();
        this.owner.scheduleRelock(true);
    }
}
