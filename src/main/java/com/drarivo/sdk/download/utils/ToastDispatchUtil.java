/*
 * Posts toasts to the main looper so callers on any thread can show them, using the application
 * context instead of the caller's.
 */
package com.drarivo.sdk.download.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 在主线程显示Toast，可在任意线程调用
 */
public class ToastDispatchUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void show(Context context, final int resId) {
        final Context appContext = context.getApplicationContext();
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the main thread; resId is resolved only at that point.
                Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
