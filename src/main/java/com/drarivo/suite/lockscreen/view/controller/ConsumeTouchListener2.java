/*
 * Reports every touch that reaches the news root view as handled, so touches that no child takes
 * stop at the panel instead of falling through to views behind it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener {

    final LockerNewsController controller;

    ConsumeTouchListener2(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
