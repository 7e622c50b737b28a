/*
 * Each key is hashed to a file name inside one of three subfolders of the app's files directory,
 * and all loads and saves go through getFile, which creates the subfolder on first use. Bitmaps
 * are saved as JPEG at quality 95 and loaded back as BitmapDrawables, and the original can also be
 * saved straight from a stream without decoding. Failures are reported as false or null.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 壁纸原图、模糊图和预览图的本地缓存。以图片地址的 MD5 为文件名，分别存放在应用私有目录的
 * origin、blur、pre 三个子目录中。
 */
public class ImageCache {

    private static final String ORIGIN_DIR = "origin";
    private static final String BLUR_DIR = "blur";
    private static final String PRE_DIR = "pre";

    public static boolean hasOriginImage(Context context, String key) {
        // Every existence check still creates the subfolder through getFile.
        return getFile(context, ORIGIN_DIR, key).exists();
    }

    public static boolean hasBlurImage(Context context, String key) {
        return getFile(context, BLUR_DIR, key).exists();
    }

    public static File getBlurFile(Context context, String key) {
        return getFile(context, BLUR_DIR, key);
    }

    public static Drawable loadOriginDrawable(Context context, String key) {
        return loadDrawable(context, ORIGIN_DIR, key);
    }

    public static Drawable loadBlurDrawable(Context context, String key) {
        return loadDrawable(context, BLUR_DIR, key);
    }

    public static Drawable loadPreDrawable(Context context, String key) {
        return loadDrawable(context, PRE_DIR, key);
    }

    public static boolean saveOriginBitmap(Context context, String key, Bitmap bitmap) {
        return saveBitmap(context, ORIGIN_DIR, key, bitmap);
    }

    public static boolean saveBlurBitmap(Context context, String key, Bitmap bitmap) {
        return saveBitmap(context, BLUR_DIR, key, bitmap);
    }

    public static boolean savePreBitmap(Context context, String key, Bitmap bitmap) {
        return saveBitmap(context, PRE_DIR, key, bitmap);
    }

    /**
     * 把输入流原样写入原图缓存，写完关闭输入流
     */
    public static boolean saveOriginStream(Context context, String key, InputStream in) {
        File file = getFile(context, ORIGIN_DIR, key);
        OutputStream out = null;
        try {
            // Bytes are copied in 8 KB chunks, and a failed copy deletes the partial file so
            // hasOriginImage does not report it. Both streams are closed in finally, so the
            // caller's stream is consumed and closed either way.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static Drawable loadDrawable(Context context, String dir, String key) {
        File file = getFile(context, dir, key);
        if (!file.exists()) {
            return null;
        }
        // decodeFile returns null for a file it cannot decode, and that becomes a null Drawable.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    private static boolean saveBitmap(Context context, String dir, String key, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = getFile(context, dir, key);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress writes JPEG, so transparency is not kept; its boolean result is returned as
            // is.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static File getFile(Context context, String dir, String key) {
        File folder = new File(context.getFilesDir(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A null key is hashed like an empty string, so both map to one file.
        return new File(folder, md5(key == null ? "" : key));
    }

    private static String md5(String text) {
        try {
            // Each digest byte becomes two lowercase hex digits, giving a 32-character name; b &
            // 0xff turns the signed byte into 0 to 255.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // If MD5 or UTF-8 is unavailable, the decimal hashCode is used instead, which is a
            // different naming scheme.
            return String.valueOf(text.hashCode());
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
