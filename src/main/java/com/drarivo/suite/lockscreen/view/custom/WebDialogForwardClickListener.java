/*
 * Steps the dialog's web view forward one page when its history allows, then refreshes which
 * navigation buttons are enabled.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class WebDialogForwardClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    WebDialogForwardClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.webView.canGoForward()) {
            dialog.webView.goForward();
        }
        dialog.updateNavigationButtons();
    }
}
