/*
 * Copies one asset from the APK to a file path through FileCopier, creating parent folders first.
 */
package com.garvinex.suite.utils.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileHelper {

    /** Copies an asset to destPath; an existing file is kept unless overwrite is true. */
    public static boolean copyFileFromAssets(Context context, String assetName, String destPath, boolean overwrite) {
        File dest = new File(destPath);
        // An existing file counts as success without comparing contents, so an old file stays in
        // place unless overwrite is true.
        if (dest.exists() && !overwrite) {
            return true;
        }
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try {
            return FileCopier.copyStream(context.getAssets().open(assetName), dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
