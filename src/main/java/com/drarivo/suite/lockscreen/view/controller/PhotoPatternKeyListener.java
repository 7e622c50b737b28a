/*
 * Hides the photo pattern lock when the back key is pressed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class PhotoPatternKeyListener implements android.view.View.OnKeyListener {

    final PhotoPatternLockController owner;

    PhotoPatternKeyListener(PhotoPatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN reacts, so one press hides once; true consumes the back key so nothing
        // behind the lock sees it, and other keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.hide();
            return true;
        }
        return false;
    }
}
