/*
 * Mirrors the music controller's shown state. While the controller is shown, the note icon is
 * visible and the position view is GONE. While it is hidden, the position view is visible and the
 * note is GONE.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

 class MusicVisibilityListener2 implements MusicControllerView.StateObserver {
    final MusicNoteThemeView owner;

    MusicVisibilityListener2(MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onShowStateChanged(boolean showing) {

        if (showing) {
            owner.positionView.setVisibility(View.GONE);
        } else {
            owner.positionView.setVisibility(View.VISIBLE);
        }

        owner.musicNoteView.setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
