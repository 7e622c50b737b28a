/*
 * Click handler that reloads the current page; WebViewDialog attaches it to the commit button.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

class WebDialogReloadClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    WebDialogReloadClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.webView.reload();
    }
}
