/*
 * Cancel button of the random tip dialog: it only closes the dialog, so onTipConfirmed is not run.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class TipDismissClickListener implements View.OnClickListener {
    private final BaseSecurityStyleActivity activity;
    private final ConfirmDialog tipDialog;

    TipDismissClickListener(BaseSecurityStyleActivity activity, ConfirmDialog tipDialog) {
        this.activity = activity;
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        tipDialog.dismiss();
    }
}
