/*
 * Checks listener access through the support library's set of enabled listener packages, matching
 * the package name exactly.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知读取权限的检查
 */
public class NotificationUtils {

    /**
     * 本应用的通知监听服务是否已获授权
     */
    public static boolean isListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
