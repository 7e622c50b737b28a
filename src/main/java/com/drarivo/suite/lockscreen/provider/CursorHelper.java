package com.drarivo.suite.lockscreen.provider;

import android.database.Cursor;

/**
 * Static readers for the cursors of SettingsProvider and WallpaperDataProvider (one row, one
 * "value" column). The readers close the cursor; a null cursor, no row or a NULL value gives "",
 * 0 or false.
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

    private static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
