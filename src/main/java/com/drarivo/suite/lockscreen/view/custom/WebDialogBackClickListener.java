/*
 * Steps the dialog's web view back one page when its history allows, then refreshes the enabled
 * state of the back and forward buttons.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class WebDialogBackClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    WebDialogBackClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.webView.canGoBack()) {
            dialog.webView.goBack();
        }
        dialog.updateNavigationButtons();
    }
}
