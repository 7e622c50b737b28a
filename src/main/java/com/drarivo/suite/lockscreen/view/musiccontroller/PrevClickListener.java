package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends the previous track media key to the current player.
 */
class PrevClickListener implements View.OnClickListener {

    final MusicControllerView view;

    PrevClickListener(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dispatchKeyCode(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }
}
