package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.content.Context;

/**
 * Without a notification listener the player cannot be followed through a session; the view then
 * takes the play state from the audio manager and shows it.
 */
class PlayerConnector {

    static void connect(Context context, MusicControllerView view, String playerPackage) {
        view.playing = view.audioManager.isMusicActive();
        view.handler.post(view.toggleAnimationRunnable);
    }
}
