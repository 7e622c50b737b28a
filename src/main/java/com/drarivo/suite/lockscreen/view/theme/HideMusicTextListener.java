/*
 * After the music-note description's fade-out ends, marks it INVISIBLE so it stays hidden but
 * keeps its layout space until the fade-in.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class HideMusicTextListener extends AnimatorListenerAdapter {
    final MusicNoteThemeView owner;

    HideMusicTextListener(MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.descriptionView.setVisibility(View.INVISIBLE);
    }
}
