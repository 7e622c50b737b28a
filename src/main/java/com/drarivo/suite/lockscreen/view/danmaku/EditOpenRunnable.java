/*
 * Opens the input row on the main thread: it focuses the field, requests the keyboard, and fades
 * the row in and the add button out over 500 ms. Both animators are stored on the view so
 * hideInput and closeDanmaku can cancel them.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class EditOpenRunnable implements Runnable {
    final DanmakuView view;
    EditOpenRunnable(DanmakuView view) { this.view = view; }

    @Override public void run() {
        view.editText.requestFocus();
        InputMethodManager lInputMethodManager = (InputMethodManager) view
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        lInputMethodManager.showSoftInput(view.editText, 1);

        view.showInputAnimator = ViewAnimations.animateAlpha(view.addDanmakuLayout, 0.0f, 1.0f,
                500, null);

        view.hideAddButtonAnimator = ViewAnimations.animateAlpha(view.addButton, 1.0f, 0.0f, 500,
                new EditAnimatorListener(this));
    }
}
