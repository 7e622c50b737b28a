/*
 * Gives the app storage directory by delegating to StorageUtils.getStorageDir.
 */
package com.garvinex.suite.utils.file;

import android.content.Context;

import com.garvinex.suite.utils.storage.StorageUtils;

public class FileStorage {

    public static String getStorageDir(Context context) {
        return StorageUtils.getStorageDir(context);
    }
}
