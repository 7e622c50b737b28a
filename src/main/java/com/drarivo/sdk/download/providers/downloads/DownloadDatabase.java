/*
 * Holds the single downloads table shared by ZMDownloadManager and DownloadService, and hands out
 * a writable connection through get(). The column name constants are the contract both sides use
 * in queries and ContentValues. The helper is cached and is rebuilt only when a caller passes a
 * different application context.
 */
package com.drarivo.sdk.download.providers.downloads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录数据库，ZMDownloadManager写入请求，DownloadService执行下载并更新状态。
 * 状态值与android.app.DownloadManager的STATUS_*相同。
 */
public class DownloadDatabase extends SQLiteOpenHelper {

    public static final String TABLE = "downloads";
    public static final String _ID = "_id";
    public static final String URI = "uri";
    public static final String TITLE = "title";
    public static final String FILE_PATH = "file_path";
    public static final String DESTINATION_DIR = "destination_dir";
    public static final String DESTINATION_SUBPATH = "destination_subpath";
    public static final String STATUS = "status";
    public static final String CURRENT_BYTES = "current_bytes";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String ALLOWED_NETWORK_TYPES = "allowed_network_types";
    public static final String VISIBLE_IN_DOWNLOADS_UI = "visible_in_downloads_ui";
    public static final String SHOW_RUNNING_NOTIFICATION = "show_running_notification";
    public static final String NEED_TRY_TO_INSTALL = "need_try_to_install";
    public static final String IS_POST_DATA = "is_post_data";
    public static final String PRIMARY_KEY = "primary_key";
    public static final String OTHER_KEY = "other_key";
    public static final String PACKAGE = "package";

    /**
     * Cached helper. get() is synchronized, so first calls arriving at the same time from the UI
     * thread and the worker thread create a single instance.
     */
    private static DownloadDatabase instance;
    private final Context context;

    private DownloadDatabase(Context context) {
        super(context, "drarivo_downloads.db", null, 1);
        this.context = context;
    }

    public static synchronized SQLiteDatabase get(Context context) {
        Context appContext = context.getApplicationContext();
        // A new helper is built only when the stored application context differs from the
        // caller's.
        if (instance == null || instance.context != appContext) {
            instance = new DownloadDatabase(appContext);
        }
        // On first use getWritableDatabase creates the file and runs onCreate. SQLiteOpenHelper
        // keeps the open connection, so later calls return that same connection.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TOTAL_BYTES defaults to -1 for an unknown length. This matches the -1 that
        // restartDownload writes and puts the notification into indeterminate mode; CURRENT_BYTES
        // starts at 0.
        db.execSQL("CREATE TABLE " + TABLE + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + URI + " TEXT, " + TITLE + " TEXT, " + FILE_PATH + " TEXT, "
                + DESTINATION_DIR + " TEXT, " + DESTINATION_SUBPATH + " TEXT, "
                + STATUS + " INTEGER, " + CURRENT_BYTES + " INTEGER DEFAULT 0, "
                + TOTAL_BYTES + " INTEGER DEFAULT -1, " + ALLOWED_NETWORK_TYPES + " INTEGER, "
                + VISIBLE_IN_DOWNLOADS_UI + " INTEGER, " + SHOW_RUNNING_NOTIFICATION + " INTEGER, "
                + NEED_TRY_TO_INSTALL + " INTEGER, " + IS_POST_DATA + " INTEGER, "
                + PRIMARY_KEY + " TEXT, " + OTHER_KEY + " TEXT, " + PACKAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
