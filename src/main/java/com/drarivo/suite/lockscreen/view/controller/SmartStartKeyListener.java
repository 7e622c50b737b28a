/*
 * Lets the back key close the smart-start view: a back press hides the controller and is consumed,
 * while the key release and every other key return false.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class SmartStartKeyListener implements View.OnKeyListener {
    final SmartStartViewController owner;

    SmartStartKeyListener(SmartStartViewController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.hide();
            consumed = true;
        }

        return consumed;
    }
}
