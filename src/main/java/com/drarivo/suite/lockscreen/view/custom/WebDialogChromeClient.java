/*
 * Feeds page-load progress from the web view into the dialog's progress bar and grants app cache
 * growth requests; received titles get only the default handling.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class WebDialogChromeClient extends WebChromeClient {

    final WebViewDialog dialog;

    WebDialogChromeClient(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Each request raises the quota to twice the space asked for, so needing 1 MB gives a 2 MB
        // quota.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        dialog.setProgress(newProgress);

    }

}
