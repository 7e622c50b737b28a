/*
 * Checks whether a path is an installable APK and launches the system installer for it;
 * DownloadService calls both after a successful download.
 */
package com.drarivo.sdk.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * APK文件的判断与安装
 */
public class AppIOUtil {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * 文件存在且能被解析为安装包时返回true
     */
    public static boolean isApkFile(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return false;
        }
        try {
            // A parse failure of any kind, including an Error, counts as not an APK.
            return context.getPackageManager().getPackageArchiveInfo(filePath, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 打开系统安装界面安装该APK
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), APK_MIME_TYPE);
        // NEW_TASK is required because the context here can be a service rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
