/*
 * Listener handed to the red packet controller. Nothing happens when the overlay shows; when it
 * hides, the note root view fades back in over 260 ms and the edit text takes focus again.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class NoteViewListener implements BaseViewController.ViewListener {

    final NoteViewController controller;

    NoteViewListener(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onShown(View view) {
    }

    @Override
    public void onHidden(View view) {
        ViewAnimations.fadeIn(controller.rootView, 260, null);
        controller.noteEditText.requestFocus();
    }
}
