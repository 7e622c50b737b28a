/*
 * Owns one download-complete receiver and registers it with a context for the system
 * DownloadManager completion broadcast.
 */
package com.drarivo.suite.lockscreen.logic.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.drarivo.sdk.download.providers.ZMDownloadManager;

public class DownloadCompleteRegistrar {

    Context context;
    private ZMDownloadManager downloadManager;
    BroadcastReceiver receiver;

    public DownloadCompleteRegistrar() {
        // The receiver keeps this registrar to read its context when a broadcast arrives.
        receiver = new DownloadCompleteReceiver(this);
    }

    public void register(ZMDownloadManager downloadManager, Context context) {
        this.downloadManager = downloadManager;
        // Set before registering, because a broadcast can arrive as soon as registration returns
        // and the receiver reads this field.
        this.context = context;
        context.registerReceiver(receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

}
