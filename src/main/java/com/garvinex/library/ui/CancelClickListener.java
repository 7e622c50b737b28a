/*
 * Handles a cancel click by posting a CancelTask on the dialog's handler 300 ms later, instead of
 * running it at once.
 */
package com.garvinex.library.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    CancelClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handler.postDelayed(new CancelTask(this), 300);
    }
}
