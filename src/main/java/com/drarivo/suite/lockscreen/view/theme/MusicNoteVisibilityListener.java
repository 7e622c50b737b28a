/*
 * Shows the music note while the music controller reports its show state as true and sets it to
 * GONE otherwise, so the note then takes no layout space; MusicThemeView registers it in
 * setupExtras.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

class MusicNoteVisibilityListener implements MusicControllerView.StateObserver {
    final MusicThemeView themeView;

    MusicNoteVisibilityListener(MusicThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onShowStateChanged(boolean show) {
        themeView.musicNoteView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
