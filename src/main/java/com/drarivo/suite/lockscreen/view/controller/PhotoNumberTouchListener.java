/*
 * Returns true for every touch that reaches the number lock's root view, so touches its child
 * views do not handle are consumed instead of falling through to views under the lock.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class PhotoNumberTouchListener implements View.OnTouchListener {
    final PhotoNumberLockController owner;

    PhotoNumberTouchListener(PhotoNumberLockController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
