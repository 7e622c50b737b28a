/*
 * Base of Analytics that starts an UploadThread with a main-looper Handler, so reading happens off
 * the main thread and the request is posted back.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 开启日志上传：在工作线程中读取日志，回到主线程发起请求。
 */
abstract class UploadStarter {


    protected static void startUpload(Context context, String emptyData) {

        //初始化一个主线程handler
        Handler handler = new Handler(Looper.getMainLooper());
        //在子线程中读取日志
        new UploadThread(context, handler, emptyData).start();
    }

}
