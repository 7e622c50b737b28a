/*
 * Click handler on the note box that closes the note through NoteViewController.hide(), which
 * saves the text and starts the fade-out.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class NoteClickListener implements View.OnClickListener {

    final NoteViewController controller;

    NoteClickListener(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hide();
    }
}
