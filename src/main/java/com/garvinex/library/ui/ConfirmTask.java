/*
 * Accepts the update. It closes the dialog, shows a short "prepare" toast, and queues the APK
 * download through ApkDownloader.
 */
package com.garvinex.library.ui;

import android.widget.Toast;

import com.garvinex.library.download.ApkDownloader;
import com.garvinex.library.resources.ResourceIds;

class ConfirmTask implements Runnable {

    final ConfirmClickListener listener;

    ConfirmTask(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // finish only schedules the activity's teardown, so the dialog can still supply strings
        // and its application context on the next lines.
        listener.dialog.finish();
        Toast.makeText(listener.dialog.getApplicationContext(), listener.dialog.getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_prepare_str), Toast.LENGTH_SHORT).show();
        // The notification string is used as a format pattern, with the app label as its argument.
        ApkDownloader.getInstance(listener.dialog.getApplicationContext()).enqueueDownload(listener.dialog.model.apkUrl, String.format(listener.dialog.getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_notification_str), listener.dialog.getAppName(listener.dialog.getApplicationContext())));
    }
}
