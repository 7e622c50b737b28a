/*
 * Click handler that reloads the current page; WebViewDialog attaches it to the browser refresh
 * button.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class WebDialogRefreshClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    WebDialogRefreshClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.webView.reload();
    }
}
