package com.garvinex.library.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Makes a single tap the gesture that starts a ripple. */
class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView view;

    RippleGestureListener(RippleView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
