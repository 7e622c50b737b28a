/*
 * Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, so Activity launches stay
 * in the caller's task.
 */
package com.drarivo.suite.lockscreen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 从非 Activity 的 Context（锁屏窗口、服务）启动界面时需要新任务标志
 */
public class IntentFlagUtils {

    public static void addFlags(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
