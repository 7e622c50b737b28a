/*
 * Builds paths under app-private storage. Each helper prefers the external directory and falls
 * back to the internal one when the external call returns null, as it does when shared storage is
 * unavailable. It creates the directory if it is missing and returns an absolute path.
 */
package com.drarivo.suite.lockscreen.storage;

import android.content.Context;

import java.io.File;

/**
 * 分享用临时图片和应用目录的路径
 */
public class TempFileUtils {

    /**
     * 应用的外部文件目录（不可用时为内部文件目录），以分隔符结尾
     */
    public static String getAppDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 缓存目录下一个新的临时 PNG 文件路径
     */
    public static String createTempFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only a path is built here; no file is created. The name comes from the current time in
        // milliseconds, such as share_123456.png.
        return new File(dir, "share_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }
}
