/*
 * Passes the music controller's play-state callback to the theme. Playing starts the note icon's
 * endless alpha pulse, which ignores repeat calls while running. Not playing cancels and clears
 * the pulse.
 */
package com.drarivo.suite.lockscreen.view.theme;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

 class MusicPlayStateListener3 implements MusicControllerView.PlayStateListener {
    final MusicNoteThemeView owner;

    MusicPlayStateListener3(MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        if (playing) {
            owner.startPulse(owner.musicNoteView);
        } else {
            owner.stopPulse(owner.musicNoteView);
        }
    }
}
