/*
 * Download callback for PromoteDialog that opts in to the downloaded notice by returning true. It
 * then hands the APK path to ApkInstallRunnable on the dialog's handler, so the install check and
 * toasts run on that handler's thread.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Context;

import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;

class DownloadFileExistCallback extends ZMDownloadFileExistCallback {
    PromoteDialog owner;

    DownloadFileExistCallback(PromoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean isNeedDownloadedCallback() {
        return true;
    }

    @Override
    public void onDownloadedCallback(Context context, String downloadedApkPath) {
        owner.handler.post(new ApkInstallRunnable(this, downloadedApkPath));
    }
}
