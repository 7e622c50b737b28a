/*
 * Touch listener that tracks whether a finger is down and forwards every event to the unlock swipe
 * view. Returning false leaves the event unconsumed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ModeTouchListener implements View.OnTouchListener {
    final LockScreenViewController owner;

    ModeTouchListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Remember whether a finger is down here, so long presses are ignored meanwhile
        switch(event.getAction()) {
            // Up, cancel and outside all end the touch, and move events leave the flag as it is.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                owner.touchInProgress = false;
                break;

            case MotionEvent.ACTION_DOWN:
                owner.touchInProgress = true;
                break;
        }

        owner.unlockSwipeView.dispatchTouchEvent(event);
        return false;
    }
}
