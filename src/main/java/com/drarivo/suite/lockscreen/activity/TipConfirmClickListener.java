/*
 * Confirm button of the random tip dialog: it runs onTipConfirmed on the activity, then closes the
 * dialog.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class TipConfirmClickListener implements View.OnClickListener {
    private final BaseSecurityStyleActivity activity;
    private final ConfirmDialog tipDialog;

    TipConfirmClickListener(BaseSecurityStyleActivity activity, ConfirmDialog tipDialog) {
        this.activity = activity;
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        activity.onTipConfirmed();
        tipDialog.dismiss();
    }
}
