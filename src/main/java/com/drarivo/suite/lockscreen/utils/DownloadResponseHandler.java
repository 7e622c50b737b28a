/*
 * Checks a finished wallpaper download against its Content-Length header and caches a complete
 * file through ImageCache. Otherwise it retries or reports failure. Retries go back through the
 * same WallpaperDownloader, whose pendingCount counts every download started there. Each outcome
 * is logged as an analytics event before the task's callback, when present, is called.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.http.Header;

class DownloadResponseHandler extends com.loopj.android.http.FileAsyncHttpResponseHandler {
    final DownloadTask task;

    DownloadResponseHandler(DownloadTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        long length = 0;

        // A missing or unparsable Content-Length header leaves length at 0.
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            if ("Content-Length".equalsIgnoreCase(header.getName())) {
                try {
                    length = Long.parseLong(header.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.info("fileLength:" + file.length() + " length:" + length);
        // A zero length counts as incomplete, so the file is deleted even if it arrived whole.
        if (length == 0 || file.length() < length) {
            file.delete();

            // A retry happens only while fewer than two downloads have been started. After the
            // first attempt the count is 1, the retry raises it to 2, and a second short file then
            // reports failure.
            if (task.downloader.pendingCount < 2) {
                MobclickAgent.onEvent(task.context, "RedownloadWallpaper");
                task.downloader.download(task.context, task.url, task.callback);
            } else {
                if (task.callback != null) {
                    MobclickAgent.onEvent(task.context, "RedownloadWallpaperFailed");
                    task.callback.onFailure();
                }
            }


        } else {
            try {
                ImageCache.saveOriginStream(task.context, task.url, new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (task.downloader.pendingCount < 2) {
                    MobclickAgent.onEvent(task.context, "RedownloadWallpaper");
                    task.downloader.download(task.context, task.url, task.callback);
                } else {
                    if (task.callback != null) {
                        MobclickAgent.onEvent(task.context, "RedownloadWallpaperFailed");
                        task.callback.onFailure();
                    }
                }
                return;
            }
            if (task.callback != null) {
                // A count of 1 means the first attempt succeeded; any higher count is logged as a
                // successful retry.
                if (task.downloader.pendingCount == 1) {
                    MobclickAgent.onEvent(task.context, "DownloadWallpaperSuccessful");
                } else {
                    MobclickAgent.onEvent(task.context, "RedownloadWallpaperSuccessful");
                }
                task.callback.onSuccess();
            }

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // HTTP and network failures go straight to the callback with no retry.
        MobclickAgent.onEvent(task.context, "DownloadWallpaperFailed");
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
