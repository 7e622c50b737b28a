/*
 * As a Thread, removes from the log store the event list held at handler.parent.data, using the
 * context at handler.parent.parent.context.
 */
package com.garvinex.sdk.analytics;

import com.garvinex.sdk.analytics.storage.LogStore;

/**
 * 在工作线程中删除本次上传成功的日志。
 */
class LogCleaner extends Thread {
    final UploadResponseHandler handler;

    LogCleaner(UploadResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        LogStore.getInstance(handler.parent.parent.context).delete(handler.parent.data);
    }
}
