/*
 * Click handler that dismisses the web dialog; WebViewDialog attaches it to the back arrow.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class WebDialogCancelClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    WebDialogCancelClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
