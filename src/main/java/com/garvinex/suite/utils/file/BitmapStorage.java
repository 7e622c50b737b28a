/*
 * Saves bitmaps to files under a given directory, and exposes the app storage root from
 * StorageUtils as a base for that directory.
 */
package com.garvinex.suite.utils.file;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvinex.suite.utils.storage.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapStorage {

    /** Writes the bitmap to dir/relativePath, making missing folders; false on failure. */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String relativePath, String dir) {
        // A null or recycled bitmap can't be compressed, so the call fails before any folder or
        // file is created.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(dir, relativePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 100, and PNG ignores this value. The result is compress's own return
            // value, so a failed compress still yields false after the file was opened.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String getStorageRoot(Context context) {
        return StorageUtils.getStorageDir(context);
    }
}
