package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

/**
 * Dialog dismiss click listener, just close dialog when the button
 * clicked.
 */
class DialogDismissClickListener implements View.OnClickListener {

    ConfirmDialog dialog;
    QuickLockActivity activity;

    DialogDismissClickListener(QuickLockActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing is the whole action; no analytics event or result is recorded for this
        // button.
        dialog.dismiss();
    }
}
