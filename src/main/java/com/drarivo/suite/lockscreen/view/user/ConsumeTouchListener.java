/*
 * Returns true for every touch on the view it is attached to, so the event is consumed there.
 * Touches under the loading frame never reach the views behind it.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final UserLoginController controller;

    ConsumeTouchListener(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
