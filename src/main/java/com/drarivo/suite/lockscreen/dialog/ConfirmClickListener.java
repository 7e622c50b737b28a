/*
 * Passes clicks on the dialog's action text to its current listener's onConfirm; with no listener
 * set, clicks do nothing.
 */
package com.drarivo.suite.lockscreen.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ConfirmClickListener(ShareDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null){
            dialog.listener.onConfirm();
        }
    }
}
