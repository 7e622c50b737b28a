package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true for every event, including ACTION_DOWN, keeps the whole gesture on this view.
 */
class PatternTouchListener implements View.OnTouchListener {
    final PatternLockController owner;

    PatternTouchListener(PatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; // to absorb the touch event, so that the underlying view won't responds to it.
    }
}
