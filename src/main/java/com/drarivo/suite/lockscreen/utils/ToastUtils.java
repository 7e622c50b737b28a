/*
 * Static helper for showing CustomToast messages and launching guide activities after a delay.
 * init must be called first, because appContext is used for every string lookup, toast and guide
 * launch. At most one toast is tracked: each new one cancels the one before.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarivo.suite.lockscreen.view.custom.CustomToast;

public class ToastUtils {

    /**
     * Package-private so the guide runnables can start activities from it.
     */
    static Context appContext;

    private static CustomToast currentToast;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(int strId) {
        showToast(appContext.getString(strId), 0L);
    }

    public static void showToast(String text) {
        showToast(text, 0L);
    }

    public static void showToast(int strId, long duration) {
        showToast(appContext.getString(strId), duration);
    }

    public static void showToast(String text, long duration) {
        if (currentToast != null)
            currentToast.cancel();
        currentToast = CustomToast.makeText(appContext, text, duration);
        currentToast.show();
    }

    public static void showToastWithGravity(String str, int gravity, int timeInMills) {
        if (currentToast != null)
            currentToast.cancel();
        currentToast = CustomToast.makeText(appContext, str, timeInMills);
        currentToast.setGravity(gravity);
        currentToast.show();
    }

    public static void showGuideWindow(int viewResId) {
        showGuideWindow(viewResId, false);
    }

    public static void showGuideWindow(int viewResId, boolean isMiui) {
        // A handler on the main looper makes the activity launch happen on the UI thread whatever
        // the calling thread is, after a fixed 500 ms.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new GuideWindowRunnable(viewResId, isMiui), 500);
    }

    public static void showFullScreenGuideWindow(final int viewResId, long delay) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Here the delay is in milliseconds and comes from the caller.
        handler.postDelayed(new FullScreenGuideRunnable(viewResId), delay);
    }
}
