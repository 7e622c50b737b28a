/*
 * Runnable that UploadThread posts to the main looper. run() sends the serialized JSON through
 * LogUploader with the thread's context and message, a new HTTP client per run, and an
 * UploadResponseHandler linked back to this poster.
 */
package com.garvinex.sdk.analytics;

import com.loopj.android.http.AsyncHttpClient;
import com.garvinex.sdk.analytics.greendao.AnalysisModel;
import com.garvinex.sdk.analytics.network.LogUploader;

import java.util.List;

/**
 * 在主线程中发起日志上传请求。
 */
class UploadResultPoster implements Runnable {
    final UploadThread parent;
    final String jsonString;
    final List<AnalysisModel> data;

    UploadResultPoster(UploadThread parent, String jsonString, List<AnalysisModel> data) {
        this.parent = parent;
        this.jsonString = jsonString;
        this.data = data;
    }

    @Override
    public void run() {
        LogUploader.upload(parent.context, parent.message, jsonString, new AsyncHttpClient(), new UploadResponseHandler(this));
    }


}
