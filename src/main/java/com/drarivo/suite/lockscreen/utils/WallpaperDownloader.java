/*
 * Starts wallpaper downloads on a cached thread pool. It holds the shared HTTP client and the
 * attempt counter that DownloadTask and DownloadResponseHandler read.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WallpaperDownloader {

    private Executor executor = Executors.newCachedThreadPool();
    com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.SyncHttpClient();
    /**
     * Every download call raises this count, retries included; the handler reads it to cap
     * retries.
     */
    int pendingCount = 0;

    public void download(Context context, String url, DownloadCallback callback) {

        pendingCount++;

        executor.execute(new DownloadTask(this, url, context, callback));
    }

    public void cancelAll() {
        if (httpClient != null) {
            httpClient.cancelAllRequests(true);
        }
    }

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

}
