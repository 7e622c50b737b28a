/*
 * Forwards a click on a custom alert dialog button to the dialog's OnMyAlertClickListener, passing
 * the dialog rather than the clicked view; with a null listener the click does nothing.
 */
package com.drarivo.sdk.download.view;

import android.view.View;

class AlertButtonClickListener implements View.OnClickListener {

    final CustomAlertDialog.OnMyAlertClickListener listener;
    final CustomAlertDialog dialog;

    AlertButtonClickListener(CustomAlertDialog dialog, CustomAlertDialog.OnMyAlertClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog);
        }
    }

}
