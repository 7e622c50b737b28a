/*
 * Marks the note as touched on any touch of its edit text, which makes isOverlay() return true;
 * returning false still lets the edit text handle the touch.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class NoteTouchListener implements View.OnTouchListener {

    final NoteViewController controller;

    NoteTouchListener(NoteViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        controller.touched = true;
        return false;
    }
}
