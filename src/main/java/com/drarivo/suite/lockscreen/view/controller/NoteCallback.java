/*
 * Dismiss callbacks for the password prompt that the note controller opens on a long power-key
 * press. Proceeding unlocks the host.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class NoteCallback implements DismissableController.DismissListener {

    final NoteViewController controller;

    NoteCallback(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // If the prompt was hidden to make room for the red packet overlay, only the flag is
        // cleared, because NoteViewListener fades the note back in when that overlay hides.
        if (controller.redPacketShown) {
            controller.redPacketShown = false;
        } else {
            ViewAnimations.fadeIn(controller.rootView, 260, null);
            controller.prompt.hide();
            controller.noteEditText.requestFocus();
        }
    }
}
