/*
 * Closes the share overlay on the back key and consumes that event.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class ShareOverlayBackKeyListener implements View.OnKeyListener {
    final ShareOverlayController owner;

    ShareOverlayBackKeyListener(ShareOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only the key press (ACTION_DOWN) triggers hide, so one back tap hides the overlay once;
        // the matching up event and every other key return false and pass on.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.hide();
            consumed = true;
        }
        return consumed;
    }
}
