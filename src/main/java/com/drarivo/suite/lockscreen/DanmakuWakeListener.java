/*
 * Reacts to the danmaku view entering and leaving edit mode. Entering swaps the danmaku window's
 * flags, holds the wake lock, cancels the timers and sets danmakuTouchHeld so the touch listeners
 * stop re-arming them. Leaving restores the flags, releases the lock, re-arms the timers only when
 * isVisible is true and clears the hold. Each change is posted on the bus as a FlagEvent.
 */
package com.drarivo.suite.lockscreen;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.FlagEvent;
import com.drarivo.suite.lockscreen.view.danmaku.DanmakuView;

class DanmakuWakeListener
        implements DanmakuView.WakeListener
{
    DanmakuWakeListener(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void onEditRequested()
    {
        this.owner.danmakuParams.flags = 20971520;
        this.owner.windowManager.updateViewLayout(this.owner.danmakuView, this.owner.danmakuParams);
        this.owner.wakeLock.acquire();
        this.owner.scheduleRelock(false);
        this.owner.danmakuTouchHeld = true;
        BusProvider.getBus().post(new FlagEvent(true));
    }

    @Override
    public void onEditVisibilityChanged(boolean isVisible)
    {
        // Restores the flag value prepareViews gave this window when it was created.
        this.owner.danmakuParams.flags = 21102600;
        this.owner.windowManager.updateViewLayout(this.owner.danmakuView, this.owner.danmakuParams);
        // The isHeld check keeps release from running on a lock that is not held, which throws for
        // a reference-counted wake lock.
        if (this.owner.wakeLock.isHeld()) {
            this.owner.wakeLock.release();
        }
        if (isVisible)
            this.owner.scheduleRelock(true);
        this.owner.danmakuTouchHeld = false;
        BusProvider.getBus().post(new FlagEvent(false));
    }
}
