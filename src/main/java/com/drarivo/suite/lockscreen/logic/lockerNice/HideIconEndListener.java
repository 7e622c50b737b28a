/*
 * When the animation ends, sets the love icon, reached through the enclosing listener's logic, to
 * GONE.
 */
package com.drarivo.suite.lockscreen.logic.lockerNice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the love icon once it has shrunk to nothing.
 */
class HideIconEndListener extends AnimatorListenerAdapter {

    final HideIconAnimatorListener listener;

    HideIconEndListener(HideIconAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the icon is hidden then too; GONE
        // also frees its layout space.
        listener.logic.loveIcon.setVisibility(View.GONE);
    }
}
