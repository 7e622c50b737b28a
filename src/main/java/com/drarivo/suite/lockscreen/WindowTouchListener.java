/*
 * Installed on the lock screen content window by prepareViews. Unless a danmaku edit holds touch,
 * a press cancels the relock and auto-lock callbacks through scheduleRelock(false), and a release
 * or cancel re-arms them. Both timers therefore count from the end of the last touch.
 */
package com.drarivo.suite.lockscreen;

import android.view.MotionEvent;

import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

class WindowTouchListener
        implements BaseWindowView.OnDispatchTouchEventListener
{
    WindowTouchListener(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void onDispatchTouch(MotionEvent motionEvent)
    {
        if (!this.owner.danmakuTouchHeld) {
            if (motionEvent.getAction() == 0) {
                this.owner.scheduleRelock(false);
            } else if ((motionEvent.getAction() == 1) || (motionEvent.getAction() == 3))
            {
                this.owner.getHandler().postDelayed(this.owner.relockRunnable, this.owner.relockDelay);

                // Same 10 s floor as scheduleRelock: a 5000 ms timeout is never posted.
                if (this.owner.screenTimeout >= 10000L) {
                    this.owner.getHandler().postDelayed(this.owner.timeoutRunnable, this.owner.screenTimeout);
                }
            }
        }
    }
}
