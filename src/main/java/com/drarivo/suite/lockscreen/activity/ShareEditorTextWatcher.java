package com.drarivo.suite.lockscreen.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ShareEditorTextWatcher implements TextWatcher {
    final ShareEditorActivity activity;

    ShareEditorTextWatcher(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Calls updateCount after each change to the text. The before and after callbacks do nothing.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.updateCount();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
