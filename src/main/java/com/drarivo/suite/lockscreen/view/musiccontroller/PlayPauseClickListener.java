package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends the play or pause media key to the current player.
 */
class PlayPauseClickListener implements View.OnClickListener {

    final MusicControllerView view;

    PlayPauseClickListener(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dispatchKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }
}
