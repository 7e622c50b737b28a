package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends the next track media key to the current player.
 */
class NextClickListener implements View.OnClickListener {

    final MusicControllerView view;

    NextClickListener(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dispatchKeyCode(KeyEvent.KEYCODE_MEDIA_NEXT);
    }
}
