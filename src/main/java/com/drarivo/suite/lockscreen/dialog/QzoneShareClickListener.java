/*
 * Passes clicks on the Qzone button to the dialog's current listener's onQzoneShare; with no
 * listener set, clicks do nothing.
 */
package com.drarivo.suite.lockscreen.dialog;

import android.view.View;

class QzoneShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    QzoneShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null){
            dialog.listener.onQzoneShare();
        }
    }
}
