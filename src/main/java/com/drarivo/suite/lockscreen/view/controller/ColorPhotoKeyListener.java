/*
 * Closes the lock view when the back key reaches the focused container, by calling the
 * controller's hide.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class ColorPhotoKeyListener implements View.OnKeyListener {
    final ColorPhotoLockController controller;

    ColorPhotoKeyListener(ColorPhotoLockController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only ACTION_DOWN acts, so the matching ACTION_UP neither calls hide again nor is
        // reported handled; every other key returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.hide();
            handled = true;
        }
        return handled;
    }
}
