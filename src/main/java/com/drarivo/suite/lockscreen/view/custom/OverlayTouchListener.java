/*
 * Consumes every touch event that reaches the overlay frame and, while the dialog is cancelable,
 * dismisses the dialog on each one.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
    final OverlayDialog dialog;

    OverlayTouchListener(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(dialog.cancelable) {
            dialog.dismiss();
        }
        return true;
    }
}
