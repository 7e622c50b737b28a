/*
 * Posted work that gives the description field focus and then toggles the soft keyboard. Focus
 * comes first, so the keyboard opens for that field.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class ShowKeyboardRunnable2 implements Runnable {

    final DescriptionModifyViewController owner;

    ShowKeyboardRunnable2(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.descriptionEdit.requestFocus();
        KeyboardUtils.toggleSoftKeyboard(owner.getContext());
    }
}
