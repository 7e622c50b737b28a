package com.drarivo.suite.lockscreen.activity.share;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final ShareEditorActivity activity;

    InputTextWatcher(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Calls updateRemainingCount after each change to the text. The before and after callbacks do nothing.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.updateRemainingCount();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
