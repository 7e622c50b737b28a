/*
 * Animator callbacks for the note's attach fade-in. They set the note controller's animating flag
 * while the fade runs and clear it at the end, so hide() skips its save-and-fade step until the
 * fade-in finishes.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoteAttachAnimListener extends AnimatorListenerAdapter {
    final NoteAttachListener attachListener;

    NoteAttachAnimListener(NoteAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        attachListener.controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        attachListener.controller.animating = false;
    }
}
