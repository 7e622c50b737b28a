/*
 * Click handler that dismisses the web dialog; WebViewDialog attaches it to the back button.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class WebDialogCloseClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    WebDialogCloseClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
