/*
 * Forwards a click on the red packet dialog's confirm button to the dialog's callback, and does
 * nothing when no callback is set.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final RedPacketDialog dialog;

    ConfirmClickListener(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
