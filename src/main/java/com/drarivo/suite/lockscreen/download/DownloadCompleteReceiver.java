/*
 * Broadcast receiver for completed downloads: it looks up the finished download through its owning
 * BaseDownloader and passes that download's details to the owner's completion hook.
 */
package com.drarivo.suite.lockscreen.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BaseDownloader owner;

    DownloadCompleteReceiver(BaseDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives id 0; if queryDownload finds no row and returns null, the callback
        // is skipped.
        long downlodId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        BaseDownloader.DownloadInfo info = owner.queryDownload(downlodId);
        if (info != null) {
            Log.v("intent", intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) + " file path is " + info.localPath);
            owner.onDownloadComplete(info.status, info.localPath, info.uri, info.title);
        }
    }
}
