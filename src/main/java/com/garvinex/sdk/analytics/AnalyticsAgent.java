/*
 * Records an app_start event, with this package name and the current time, in the log store, then
 * calls Analytics.start, both on one new background thread.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.greendao.AnalysisModel;
import com.garvinex.sdk.analytics.storage.LogStore;

/**
 * 统计入口：记录一次启动日志，然后开始上传已保存的日志。
 */
public class AnalyticsAgent {

    public static void init(final Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null id lets the database assign the key on insert.
                LogStore.getInstance(appContext).insert(new AnalysisModel(null, "app_start", appContext.getPackageName(), System.currentTimeMillis()));
                Analytics.start(appContext);
            }
        }).start();
    }
}
