/*
 * Keeps link navigation inside the dialog's web view and drives its progress bar. The bar is shown
 * at a small value when a page starts and filled and hidden when the page finishes, and the
 * navigation buttons are refreshed after each finished load.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebDialogViewClient extends WebViewClient {

    final WebViewDialog dialog;

    WebDialogViewClient(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        dialog.setProgress(2);
        dialog.setProgressBarVisible(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.setProgress(100);
        dialog.setProgressBarVisible(false);
        dialog.updateNavigationButtons();
    }
}
