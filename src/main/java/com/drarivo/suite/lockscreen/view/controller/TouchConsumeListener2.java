package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true also keeps any click or long-click listener on the same view from firing.
 */
class TouchConsumeListener2 implements View.OnTouchListener {
    TouchConsumeListener2(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    // Swallows every touch so it never reaches the views underneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    final DescriptionModifyViewController controller;
}
