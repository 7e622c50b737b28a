package com.garvinex.suite.utils.format;

import android.content.Context;

import java.util.Locale;

public class FileSizeFormatter {

    /**
     * Formats a byte count with B, KB, MB or GB (1024 steps). shortForm drops the decimals;
     * lowerCase writes the unit in lower case.
     */
    public static String formatFileSize(Context context, long size, boolean shortForm, boolean lowerCase) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, shortForm || unit == 0 ? "%.0f%s" : "%.2f%s", value, units[unit]);
        return lowerCase ? text.toLowerCase(Locale.US) : text;
    }
}
