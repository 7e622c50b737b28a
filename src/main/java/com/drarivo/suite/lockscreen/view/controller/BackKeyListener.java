/*
 * Lets the Back key close the joke page.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final JokeViewController owner;

    BackKeyListener(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean rs = false;
        // Only the key-down half of a Back press calls hide() and returns true to consume it. The
        // key-up event and all other keys are passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.hide();
            rs = true;
        }

        return rs;
    }
}
