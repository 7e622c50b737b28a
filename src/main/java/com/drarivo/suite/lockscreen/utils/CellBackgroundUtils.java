/*
 * Stores one configuration string in a file at a caller-given path as UTF-8 and reads it back,
 * reporting failures as null or by printing them instead of throwing.
 */
package com.drarivo.suite.lockscreen.utils;

import android.text.TextUtils;

import com.garvinex.suite.utils.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * DIY 彩色照片密码的格子背景配置（逗号分隔的字符串）读写到文件
 */
public class CellBackgroundUtils {

    /**
     * 读取文件中保存的配置，路径为空或文件不存在时返回 null
     */
    public static String readFile(String path) {
        // An empty path, a missing file and an IOException while reading all give null, so callers
        // must treat null as no saved configuration.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try {
            return StreamUtils.readString(new FileInputStream(path), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String loadCellBackground(String path) {
        return readFile(path);
    }

    public static void saveToFile(String content, String path) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so each save replaces the whole
            // previous content; IOExceptions are printed and swallowed, leaving the caller no
            // failure signal.
            out = new FileOutputStream(path);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
