/*
 * Intercepts the back key on the focused root view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class FlashlightKeyListener implements View.OnKeyListener {
    final FlashlightViewController owner;

    FlashlightKeyListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;

        // Only key-down (action 0) is handled, so one press releases the camera and hides the page
        // once. The matching key-up falls through and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == 0) {
            consumed = true;
            owner.releaseCamera();
            owner.hide();
        }

        return consumed;
    }
}
