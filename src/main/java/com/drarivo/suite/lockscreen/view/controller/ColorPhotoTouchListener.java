/*
 * Consumes every touch the lock container receives by returning true, so touches that no child
 * handles stop at the container instead of reaching views behind it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ColorPhotoTouchListener implements View.OnTouchListener {
    final ColorPhotoLockController controller;

    ColorPhotoTouchListener(ColorPhotoLockController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
