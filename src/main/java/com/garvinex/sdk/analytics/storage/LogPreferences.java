/*
 * Saves an upload delay and a last upload time as longs in the private preferences file
 * garvinex_analytics; apply writes to disk asynchronously.
 */
package com.garvinex.sdk.analytics.storage;

import android.content.Context;

public class LogPreferences {

    private static final String NAME = "garvinex_analytics";

    public static void saveUploadDelay(Context context, long delay) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong("upload_delay", delay).apply();
    }

    public static void saveLastUploadTime(Context context, long time) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong("last_upload_time", time).apply();
    }
}
