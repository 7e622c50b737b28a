/*
 * Each getter looks up the column index by name on every call and reads the cursor's current row,
 * so the cursor must already be positioned on a valid row.
 */
package com.drarivo.suite.lockscreen.utils;

import android.database.Cursor;

/**
 * Reads named columns of a cursor's current row; the cursor stays open. A missing column or a
 * NULL value gives the default.
 */
public class CursorUtils {

    public static String getString(Cursor cursor, String column) {
        return getString(cursor, column, null);
    }

    public static String getString(Cursor cursor, String column, String defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getString(index);
    }

    public static int getInt(Cursor cursor, String column, int defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // This getter takes no default parameter; a missing or NULL column gives 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public static boolean getBoolean(Cursor cursor, String column, boolean defaultValue) {
        int index = cursor.getColumnIndex(column);
        // Booleans are stored as integers, and any nonzero value counts as true, so 2 or -1 read
        // as true.
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getInt(index) != 0;
    }
}
