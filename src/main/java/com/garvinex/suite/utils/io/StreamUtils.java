/*
 * Reads a stream fully into a string and puts text on the clipboard; readToString is an alias of
 * readString.
 */
package com.garvinex.suite.utils.io;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /** Reads the whole stream as text in the given charset and closes it. */
    public static String readString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes only after all bytes are in, so a multi-byte character split across two 4 KB
            // reads stays whole. An unknown charset name throws UnsupportedEncodingException.
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    public static String readToString(InputStream in, String charset) throws IOException {
        return readString(in, charset);
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is also used as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
