package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A cached thread pool gives each download its own thread, without queuing behind others.
 */
public class WallpaperDownloader {

    private Executor executor = Executors.newCachedThreadPool();
    /**
     * One client instance serves every download started by this downloader.
     */
    com.c.a.a.b_2 httpClient = new com.c.a.a.ac();
    /**
     * Raised once per download call. The response handler retries only while it is below 2.
     */
    int pendingCount = 0;

    public void download(Context context, String url, DownloadCallback callback) {

        pendingCount++;

        executor.execute(new DownloadTask(this, url, context, callback));
    }

    public void cancelAll() {
        if (httpClient != null) {
            httpClient.a(true);
        }
    }

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

}
