/*
 * Public entry points for log upload: store the delay when it is non-negative, then start one
 * upload pass with the fixed string "0" as the message used for signing.
 */
package com.garvinex.sdk.analytics;

import android.content.Context;

import com.garvinex.sdk.analytics.storage.LogPreferences;

public class Analytics extends UploadStarter {

    /**
     * 开始上传日志，使用默认时间值30000毫秒
     * @param context 上下文
     */
    public static void start(final Context context) {
        startWithDelay(context, 30000);
    }

    /**
     * 保存时间值（非负时）并开始上传日志。
     * @param context 上下文
     * @param delay 时间值，以毫秒为单位；为负数时不保存。
     */
    public static void startWithDelay(final Context context, final long delay) {
        if (delay >= 0) {
            LogPreferences.saveUploadDelay(context, delay);
        }
        startUpload(context, "0");
    }
}
