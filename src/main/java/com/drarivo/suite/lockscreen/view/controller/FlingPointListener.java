/*
 * Tap listener that only forwards the tapped point to the controller's setTouchPoint, with no
 * filtering or other effect.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.PointF;

import com.drarivo.ui.gesture.TapGestureDetector;

class FlingPointListener implements TapGestureDetector.TapListener {
    final LockScreenViewController owner;

    FlingPointListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onTap(PointF point) {
        owner.setTouchPoint(point);
    }
}
