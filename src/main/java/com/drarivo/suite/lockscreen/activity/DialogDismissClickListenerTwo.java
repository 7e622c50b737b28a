/*
 * Dismisses the given ConfirmDialog when its button is clicked on the settings screen; no other
 * action is taken, and the stored activity is not read.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class DialogDismissClickListenerTwo implements View.OnClickListener {
    private final SettingsActivity activity;
    private final ConfirmDialog dialog;

    DialogDismissClickListenerTwo(SettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
