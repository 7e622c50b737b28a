/*
 * Click handler matching AlertButtonClickListener: it calls the OnMyAlertClickListener with the
 * stored dialog, not the clicked view, and ignores clicks when the listener is null.
 */
package com.drarivo.sdk.download.view;

import android.view.View;

class AlertButtonClickListenerSecondary implements View.OnClickListener {

    final CustomAlertDialog.OnMyAlertClickListener listener;
    final CustomAlertDialog dialog;

    AlertButtonClickListenerSecondary(CustomAlertDialog dialog, CustomAlertDialog.OnMyAlertClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onClick(dialog);
        }
    }
}
