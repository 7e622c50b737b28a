/*
 * Fades the note root view in over 260 ms each time it is attached to a window, and out over 260
 * ms when it is detached. Only the fade-in passes NoteAttachAnimListener, so only that fade
 * toggles the controller's animating flag.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class NoteAttachListener implements View.OnAttachStateChangeListener {

    final NoteViewController controller;

    NoteAttachListener(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewAnimations.fadeOut(v, 260, null);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewAnimations.fadeIn(v, 260, new NoteAttachAnimListener(this));
    }
}
