/*
 * Hides the news panel when the back key is pressed. It is set on the focusable root view, so it
 * only hears keys while that view has focus.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener2 implements View.OnKeyListener {

    final LockerNewsController controller;

    BackKeyListener2(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean consume = false;

        // Only the key-down acts and is consumed; the back key-up and every other key return false
        // and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.hide();
            consume = true;
        }

        return consume;
    }
}
