/*
 * Holds one download request. When run on the downloader's executor, it sends a GET whose handler
 * checks, caches or retries the file.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

class DownloadTask implements Runnable {

    final WallpaperDownloader downloader;
    final String url;
    final Context context;
    final WallpaperDownloader.DownloadCallback callback;

    DownloadTask(WallpaperDownloader downloader, String url, Context context, WallpaperDownloader.DownloadCallback callback) {
        this.downloader = downloader;
        this.url = url;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The client is a SyncHttpClient, so this call blocks the pool thread until the handler
        // has run.
        downloader.httpClient.get(url, new DownloadResponseHandler(this, context));

    }
}
