/*
 * Forwards touches from the danmaku setting overlay window to the danmaku view, shifting each
 * event so its y is relative to that view's top in its window.
 */
package com.drarivo.suite.lockscreen;

import android.view.MotionEvent;

import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

class DanmakuTouchForwarder
        implements BaseWindowView.OnDispatchTouchEventListener
{
    DanmakuTouchForwarder(KeyguardViewController keyguardViewController) {
        this.owner = keyguardViewController;
    }

    final KeyguardViewController owner;

    @Override
    public void onDispatchTouch(MotionEvent motionEvent)
    {
        if (this.owner.danmakuView != null) {
            int[] arrayOfInt = new int[2];
            this.owner.danmakuView.getLocationInWindow(arrayOfInt);
            // Only y shifts: with the view's top at window y 1700, a touch at y 1750 arrives as y
            // 50.
            motionEvent.setLocation(motionEvent.getX(), motionEvent.getY() - arrayOfInt[1]);
            this.owner.danmakuView.dispatchTouchEvent(motionEvent);
        }
    }
}
