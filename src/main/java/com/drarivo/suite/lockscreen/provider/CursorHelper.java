package com.drarivo.suite.lockscreen.provider;

import android.database.Cursor;

/**
 * Static readers for the cursors of SettingsProvider and WallpaperDataProvider (one row, one
 * "value" column) and for named columns of other cursors. The one-argument readers close the
 * cursor; a null cursor, no row or a NULL value gives "", 0 or false.
 */
public class CursorHelper {

    public static String getString(Cursor cursor) {
        try {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            close(cursor);
        }
    }

    public static int getInt(Cursor cursor) {
        try {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        } finally {
            close(cursor);
        }
    }

    public static long getLong(Cursor cursor) {
        try {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
        } finally {
            close(cursor);
        }
    }

    /**
     * Booleans travel as 1 or 0.
     */
    public static boolean getBoolean(Cursor cursor) {
        return getInt(cursor) != 0;
    }

    /**
     * The JSON text of the "value" column.
     */
    public static String readJsonValue(Cursor cursor) {
        return getString(cursor);
    }

    /**
     * WallpaperDataProvider answers a yes/no query with one row holding 1 or 0.
     */
    public static boolean hasRows(Cursor cursor) {
        return getBoolean(cursor);
    }

    public static String getString(Cursor cursor, String column) {
        return getString(cursor, column, null);
    }

    /**
     * Reads the current row; the cursor stays open.
     */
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
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public static boolean getBoolean(Cursor cursor, String column, boolean defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getInt(index) != 0;
    }

    private static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
