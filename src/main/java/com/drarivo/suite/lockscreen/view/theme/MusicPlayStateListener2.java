/*
 * Makes the music note blink while the controller reports playback and stops the blink when
 * playback stops, through MusicThemeView's startBlink and stopBlink; MusicThemeView registers it
 * in setupExtras.
 */
package com.drarivo.suite.lockscreen.view.theme;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

class MusicPlayStateListener2 implements MusicControllerView.PlayStateListener {
    final MusicThemeView themeView;

    MusicPlayStateListener2(MusicThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        if (playing) {
            themeView.startBlink(themeView.musicNoteView);
        } else {
            themeView.stopBlink(themeView.musicNoteView);
        }
    }
}
