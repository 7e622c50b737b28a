/*
 * Forwards every touch event the window view dispatches to the controller's vertical gesture
 * helper, without filtering it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;

import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

class WindowTouchListener implements BaseWindowView.OnDispatchTouchEventListener {
    final LockScreenViewController owner;

    WindowTouchListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onDispatchTouch(MotionEvent event) {
        owner.verticalGestureHelper.onTouchEvent(event);
    }
}
