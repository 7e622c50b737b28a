/*
 * Handles touches on the danmaku window. While no danmaku edit holds touch, a press cancels the
 * relock and auto-lock callbacks and a release or cancel re-arms them. Each such event then goes
 * on to the lock screen content window unless it lands in the bottom-left add-danmaku corner.
 */
package com.drarivo.suite.lockscreen;

import android.view.MotionEvent;

import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

class DanmakuRelayTouchListener
        implements BaseWindowView.OnDispatchTouchEventListener
{
    DanmakuRelayTouchListener(KeyguardViewController keyguardViewController) {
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
                // No removeCallbacks here, because the press's scheduleRelock(false) already
                // cleared relockRunnable; relockDelay starts at 10000 ms.
                this.owner.getHandler().postDelayed(this.owner.relockRunnable, this.owner.relockDelay);

                // The auto-lock timer is posted only for timeouts of 10 s or more: an auto-lock
                // time of 30 s gives 30000 ms and is posted, while 0 or 5 s is skipped.
                if (this.owner.screenTimeout >= 10000L) {
                    this.owner.getHandler().postDelayed(this.owner.timeoutRunnable, this.owner.screenTimeout);
                }
            }
            // touches outside the add-danmaku area go on to the lock screen view
            if ((this.owner.contentView != null) && ((motionEvent.getX() > this.owner.danmakuLeft) || (motionEvent.getY() < this.owner.screenHeight - this.owner.danmakuBottomOffset))) {
                // The event is passed on with its coordinates unchanged.
                this.owner.contentView.dispatchTouchEvent(motionEvent);
            }
        }
    }
}
