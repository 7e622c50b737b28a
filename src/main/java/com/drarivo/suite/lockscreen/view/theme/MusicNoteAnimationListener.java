/*
 * Drives the description's shadow around its text animation. At the start, it clears
 * hideInProgress and removes the shadow and any running shadow animator. At the end, it calls
 * setUp to fade the shadow back in.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 class MusicNoteAnimationListener extends AnimatorListenerAdapter {
    final MusicNoteThemeView owner;

    MusicNoteAnimationListener(final MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.hideInProgress = false;
        owner.cancelTagAnimator(owner.descriptionView);
        owner.descriptionView.setShadowLayer(0, 0, 0, 0x00000000);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setUp();
    }
}
