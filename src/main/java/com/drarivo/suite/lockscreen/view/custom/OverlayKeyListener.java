/*
 * Consumes back-key presses on the overlay frame and dismisses the dialog only when it is
 * cancelable; back-key releases and all other keys are passed on unconsumed.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.KeyEvent;
import android.view.View;

class OverlayKeyListener implements View.OnKeyListener {
    final OverlayDialog dialog;

    OverlayKeyListener(OverlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(dialog.cancelable) {
                dialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
