/*
 * Click listener for a ConfirmDialog button on the settings screen that only dismisses the dialog;
 * the activity it holds is not touched on click.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class DialogDismissClickListener2 implements View.OnClickListener {
    private final SettingsActivity activity;
    private final ConfirmDialog dialog;

    DialogDismissClickListener2(SettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
