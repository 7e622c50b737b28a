/*
 * Ends editing on any IME action, whatever the action id: the description field loses focus and
 * the soft keyboard is hidden using the field's window token.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class EditorActionListener implements TextView.OnEditorActionListener {

    final DescriptionModifyViewController owner;

    EditorActionListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        owner.descriptionEdit.clearFocus();
        KeyboardUtils.hideSoftKeyboard(owner.getContext(), owner.descriptionEdit.getWindowToken());
        // Returning true marks the action as handled, so the editor's default handling for it does
        // not run.
        return true;
    }
}
