/*
 * Hides the red packet controller when the back key is pressed on the view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener4 implements View.OnKeyListener {

    final RedPacketViewController controller;

    BackKeyListener4(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consume = false;
        // Only ACTION_DOWN hides and consumes the event; the matching ACTION_UP and all other keys
        // return false and pass on to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.hide();
            consume = true;
        }
        return consume;
    }

}
