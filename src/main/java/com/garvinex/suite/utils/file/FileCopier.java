/*
 * Copies an input stream into a file in 8 KB chunks, reporting success as a boolean instead of
 * throwing.
 */
package com.garvinex.suite.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    /** Copies the stream into the file and closes it; false when anything fails. */
    public static boolean copyStream(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, and n may be smaller than the buffer, so only n
            // bytes are written each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The caller's input stream is closed here as well, so it must not be reused after the
            // call.
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
