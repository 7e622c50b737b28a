/*
 * Handles the Back key for the login controller by notifying its dismiss callback, hiding the
 * controller and consuming the event; any other key is left unhandled.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final UserLoginController userView;

    BackKeyListener(UserLoginController userView) {
        this.userView = userView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on, so the matching ACTION_UP returns false and the hide runs
        // once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.userView.controllerCallback != null) {
                this.userView.controllerCallback.onDismissed();
            }
            this.userView.hide();
            return true;
        }
        return false;
    }
}
