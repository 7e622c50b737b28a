/*
 * Attached to the music-note theme's shadow animator. When that animation ends, it chains to the
 * adapter, then asks the runtime for a garbage collection and a run of pending finalizers.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

 class GcAnimationListener extends AnimatorListenerAdapter {
    final MusicNoteThemeView owner;

    GcAnimationListener(
            MusicNoteThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        System.gc();
        System.runFinalization();
    }
}
