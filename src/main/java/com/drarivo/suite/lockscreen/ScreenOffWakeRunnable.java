/*
 * Posted by scheduleWake 500 ms later; takes the five-second wake lock only if the display is
 * still off then.
 */
package com.drarivo.suite.lockscreen;

import com.garvinex.suite.utils.device.DisplayUtils;

class ScreenOffWakeRunnable
        implements Runnable
{
    ScreenOffWakeRunnable(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void run()
    {
        if (!DisplayUtils.isScreenOn(this.owner.context))
            this.owner.acquireWakeLock();
    }
}
