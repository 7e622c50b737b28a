/*
 * Key handler set on both the note root view and its edit text. A Back key-down closes the note
 * and is consumed, while every other event, including the Back key-up, returns false and passes
 * on.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class NoteKeyListener implements View.OnKeyListener {

    final NoteViewController controller;

    NoteKeyListener(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            controller.hide();
            result = true;
        }
        return result;
    }
}
