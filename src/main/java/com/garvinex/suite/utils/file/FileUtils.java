/*
 * Deletes a file by path; false when it was absent or the delete failed.
 */
package com.garvinex.suite.utils.file;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
