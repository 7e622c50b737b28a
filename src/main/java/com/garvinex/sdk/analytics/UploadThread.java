/*
 * Worker thread that reads all stored records and converts them to JSON. When the JSON is not
 * empty, it saves the upload time and posts an UploadResultPoster to the main-looper handler.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;
import com.garvinex.sdk.analytics.json.LogFormatter;
import com.garvinex.sdk.analytics.storage.LogPreferences;
import com.garvinex.sdk.analytics.storage.LogStore;

import java.util.List;

/**
 * 在工作线程中从数据库读取日志并序列化，再切回主线程发起上传请求。
 */
final class UploadThread extends Thread {
    final Context context;
    final Handler handler;
    /**
     * The string given to startUpload; LogUploader later parses it into the signing parameters.
     */
    final String message;

    UploadThread(Context context, Handler handler, String emptyData) {
        this.context = context;
        this.handler = handler;
        message = emptyData;
    }

    @Override
    public void run() {
        // 从数据库中提取数据
        final List<AnalysisModel> data = LogStore.getInstance(context).queryAll();

        String json = LogFormatter.toJson(data);

        //切换到ui线程
        if (!TextUtils.isEmpty(json)) {

            // Saved before the request goes out, whatever its outcome.
            LogPreferences.saveLastUploadTime(context, System.currentTimeMillis());
            handler.post(new UploadResultPoster(this, json, data));
        }

    }
}
