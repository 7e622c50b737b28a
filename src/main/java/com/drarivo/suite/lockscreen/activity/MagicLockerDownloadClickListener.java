/*
 * When the download button is clicked, logs an analytics event and closes the confirm dialog. It
 * then hands the download URL and display name to ApkDownloader to fetch the APK.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.download.ApkDownloader;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

/**
 * Magic locker download button click listener, dismisses the dialog and
 * starts the download.
 */
class MagicLockerDownloadClickListener implements View.OnClickListener {

    ConfirmDialog dialog;
    String appName, downloadUrl;
    QuickLockActivity activity;

    MagicLockerDownloadClickListener(QuickLockActivity activity, ConfirmDialog dialog, String appName,
            String downloadUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.appName = appName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View view) {
        // The "DownloadMagicLocker" event is sent before anything else, so it is recorded even if
        // starting the download fails.
        MobclickAgent.onEvent(activity.getActivity(), "DownloadMagicLocker");

        dialog.dismiss();
        // Takes the downloader from the application context rather than from the activity.
        ApkDownloader.getInstance(activity.getApplicationContext())
                .startDownload(downloadUrl, appName);
    }
}
