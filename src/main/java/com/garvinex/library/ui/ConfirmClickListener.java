/*
 * Handles a confirm click by posting a ConfirmTask on the dialog's handler 300 ms later, instead
 * of running it at once.
 */
package com.garvinex.library.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    ConfirmClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handler.postDelayed(new ConfirmTask(this), 300);
    }
}
