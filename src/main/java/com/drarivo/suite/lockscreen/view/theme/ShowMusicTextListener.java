/*
 * Makes the music-note description VISIBLE as its fade-in starts, undoing the INVISIBLE left by
 * the fade-out so the fade can be seen.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class ShowMusicTextListener extends AnimatorListenerAdapter {
    final MusicNoteThemeView owner;

    ShowMusicTextListener(MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.descriptionView.setVisibility(View.VISIBLE);
    }
}
