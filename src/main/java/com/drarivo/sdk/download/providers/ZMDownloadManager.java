/*
 * Queues, looks up and controls downloads by writing rows in DownloadDatabase and starting
 * DownloadService, which reads those rows and performs the transfers. enqueue inserts a PENDING
 * row tagged with this manager's package. Pause, resume and restart only change a row's status and
 * byte counts; the running service notices the change at its next progress write, because that
 * write matches only RUNNING rows. handleEnqueue does not insert directly: it hands the request
 * and optional callbacks to a DownloadCheckTask. Request is a builder whose fields map one-to-one
 * onto the inserted columns.
 */
package com.drarivo.sdk.download.providers;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.drarivo.sdk.download.providers.downloads.DownloadDatabase;
import com.drarivo.sdk.download.providers.downloads.DownloadService;
import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;
import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadingCallback;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * 下载管理器。请求保存在SDK的下载数据库中，由DownloadService执行下载；
 * 完成后发送DownloadManager.ACTION_DOWNLOAD_COMPLETE广播。
 */
public class ZMDownloadManager {

    /**
     * Application context, so the manager does not hold the caller's activity; it is used both to
     * open the database and to start the service.
     */
    private final Context mContext;
    /**
     * Written into the PACKAGE column of every enqueued row. It scopes findDownloadInfo queries,
     * and DownloadService later uses it as the target package of the completion broadcast.
     */
    private final String mPackageName;
    /**
     * Defaults to false, so lookups see only this package's rows until setAccessAllDownloads(true)
     * is called.
     */
    private boolean mAccessAllDownloads;

    /**
     * @param resolver    与系统DownloadManager相同的参数，记录保存在SDK自己的数据库中
     * @param packageName 下载所属的应用，完成广播只发给该应用
     */
    public ZMDownloadManager(Context context, ContentResolver resolver, String packageName) {
        mContext = context.getApplicationContext();
        mPackageName = packageName;
    }

    /**
     * true时查询所有应用的下载记录，否则只查询本应用的
     */
    public void setAccessAllDownloads(boolean accessAllDownloads) {
        mAccessAllDownloads = accessAllDownloads;
    }

    /**
     * 先在后台查找同一地址的下载记录，再决定新建、继续、重新下载、安装或提示
     */
    public void handleEnqueue(Context context, Request request) {
        // Passes null for both callbacks.
        handleEnqueue(context, request, null, null);
    }

    public void handleEnqueue(Context context, Request request, ZMDownloadFileExistCallback existCallback,
                              ZMDownloadingCallback downloadingCallback) {
        // A new task is created and executed on every call, and receives this manager, the
        // request, the context and both callbacks, either of which may be null.
        new DownloadCheckTask(this, request, existCallback, context, downloadingCallback).execute();
    }

    /**
     * 新建下载并启动下载服务
     *
     * @return 下载id
     */
    public long enqueue(Request request) {
        // Builds one row from the Request. Booleans are stored as 1 or 0 because SQLite has no
        // boolean type, and DownloadService reads them back with getInt(...) == 1.
        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.URI, request.mUri.toString());
        // The title is stored as plain text, so any styling spans in the CharSequence are dropped;
        // a null title stays null.
        values.put(DownloadDatabase.TITLE, request.mTitle == null ? null : request.mTitle.toString());
        values.put(DownloadDatabase.DESTINATION_DIR, request.mDestinationDir);
        values.put(DownloadDatabase.DESTINATION_SUBPATH, request.mDestinationSubPath);
        // New rows start as PENDING, which is the only status nextPendingDownload selects.
        values.put(DownloadDatabase.STATUS, DownloadManager.STATUS_PENDING);
        // The default ~0 has every bit set, so later ANDing it with any active network flag is
        // nonzero.
        values.put(DownloadDatabase.ALLOWED_NETWORK_TYPES, request.mAllowedNetworkTypes);
        values.put(DownloadDatabase.VISIBLE_IN_DOWNLOADS_UI, request.mVisibleInDownloadsUi ? 1 : 0);
        values.put(DownloadDatabase.SHOW_RUNNING_NOTIFICATION, request.mShowRunningNotification ? 1 : 0);
        values.put(DownloadDatabase.NEED_TRY_TO_INSTALL, request.mNeedTryToInstall ? 1 : 0);
        values.put(DownloadDatabase.IS_POST_DATA, request.mIsPostData ? 1 : 0);
        values.put(DownloadDatabase.PRIMARY_KEY, request.mPrimaryKey);
        // The extra map is stored as a JSON object string, so {a=1} becomes {"a":"1"}; a null map
        // stays null.
        values.put(DownloadDatabase.OTHER_KEY, request.mOtherKey == null ? null : new JSONObject(request.mOtherKey).toString());
        values.put(DownloadDatabase.PACKAGE, mPackageName);
        // insertOrThrow raises SQLException instead of returning -1, so a returned id always names
        // a stored row. That AUTOINCREMENT id later serves as the notification id and as the
        // broadcast's EXTRA_DOWNLOAD_ID.
        long id = DownloadDatabase.get(mContext).insertOrThrow(DownloadDatabase.TABLE, null, values);
        // The service starts after the insert, so its scan sees the new row; if a worker is
        // already running, onStartCommand only flags another scan.
        startDownloadService();
        return id;
    }

    /**
     * 查找该地址最近的一条下载记录；没有记录，或已完成的文件已被删除时返回null
     */
    public FileDownloadInfo findDownloadInfo(String url) {
        SQLiteDatabase db = DownloadDatabase.get(mContext);
        String selection = DownloadDatabase.URI + "=?";
        String[] selectionArgs = new String[]{url};
        // Without access to all downloads the URI match is narrowed to this package, and the
        // argument array grows to two values to fill both placeholders.
        if (!mAccessAllDownloads) {
            selection += " AND " + DownloadDatabase.PACKAGE + "=?";
            selectionArgs = new String[]{url, mPackageName};
        }
        // ORDER BY _id DESC with LIMIT 1 picks the newest row for this URL and ignores any older
        // ones.
        Cursor cursor = db.query(DownloadDatabase.TABLE,
                new String[]{DownloadDatabase._ID, DownloadDatabase.FILE_PATH, DownloadDatabase.STATUS},
                selection, selectionArgs, null, null, DownloadDatabase._ID + " DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(0);
            String filePath = cursor.getString(1);
            int status = cursor.getInt(2);
            // A SUCCESSFUL row whose file is missing or has no path is deleted and reported as
            // null, as if no record existed. Only this newest row is removed.
            if (status == DownloadManager.STATUS_SUCCESSFUL && (filePath == null || !new File(filePath).exists())) {
                db.delete(DownloadDatabase.TABLE, DownloadDatabase._ID + "=?", new String[]{String.valueOf(id)});
                return null;
            }
            FileDownloadInfo info = new FileDownloadInfo();
            info.setDownloadId(id);
            info.setFilePath(filePath);
            info.setDownloadUrl(url);
            info.setStatus(status);
            // SUCCESSFUL, FAILED and PAUSED map directly. Every other value, including PENDING and
            // RUNNING, is reported as in progress.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                info.setDownloadFileStatus(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_COMPLETE);
            } else if (status == DownloadManager.STATUS_FAILED) {
                info.setDownloadFileStatus(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_FAIL);
            } else if (status == DownloadManager.STATUS_PAUSED) {
                info.setDownloadFileStatus(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_PAUSED);
            } else {
                info.setDownloadFileStatus(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING);
            }
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * 暂停等待中或下载中的任务，已下载的部分保留
     */
    public void pauseDownload(long id) {
        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.STATUS, DownloadManager.STATUS_PAUSED);
        // The IN (PENDING, RUNNING) condition leaves finished, failed and already paused rows
        // unchanged. A running transfer sees the change at its next progress write and returns,
        // keeping the partial file and the last saved CURRENT_BYTES.
        DownloadDatabase.get(mContext).update(DownloadDatabase.TABLE, values,
                DownloadDatabase._ID + "=? AND " + DownloadDatabase.STATUS + " IN (?,?)",
                new String[]{String.valueOf(id), String.valueOf(DownloadManager.STATUS_PENDING),
                        String.valueOf(DownloadManager.STATUS_RUNNING)});
    }

    /**
     * 从已下载的位置继续暂停的任务
     */
    public void resumeDownload(long id) {
        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.STATUS, DownloadManager.STATUS_PENDING);
        // Only a PAUSED row becomes PENDING. CURRENT_BYTES and FILE_PATH are kept, so the service
        // resumes with a Range request into the same file.
        int count = DownloadDatabase.get(mContext).update(DownloadDatabase.TABLE, values,
                DownloadDatabase._ID + "=? AND " + DownloadDatabase.STATUS + "=?",
                new String[]{String.valueOf(id), String.valueOf(DownloadManager.STATUS_PAUSED)});
        // The service is started only when a row actually changed, so resuming an unknown or
        // non-paused id does nothing.
        if (count > 0) {
            startDownloadService();
        }
    }

    /**
     * 删除已下载的文件，从头重新下载
     */
    public void restartDownload(long id) {
        SQLiteDatabase db = DownloadDatabase.get(mContext);
        String[] idArgs = new String[]{String.valueOf(id)};
        Cursor cursor = db.query(DownloadDatabase.TABLE, new String[]{DownloadDatabase.FILE_PATH},
                DownloadDatabase._ID + "=?", idArgs, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                // An unknown id returns here without touching the database or starting the
                // service.
                return;
            }
            if (cursor.getString(0) != null) {
                // The old partial or finished file is deleted first; the row keeps its id.
                new File(cursor.getString(0)).delete();
            }
        } finally {
            cursor.close();
        }
        // Zero bytes, a total of -1 and a null FILE_PATH make the service treat the row as new,
        // with a fresh destination file and no Range header. If the row is RUNNING, setting
        // PENDING also stops the active transfer at its next progress write, because the row no
        // longer matches RUNNING.
        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.STATUS, DownloadManager.STATUS_PENDING);
        values.put(DownloadDatabase.CURRENT_BYTES, 0);
        values.put(DownloadDatabase.TOTAL_BYTES, -1);
        values.putNull(DownloadDatabase.FILE_PATH);
        db.update(DownloadDatabase.TABLE, values, DownloadDatabase._ID + "=?", idArgs);
        startDownloadService();
    }

    private void startDownloadService() {
        // Each call delivers onStartCommand; while a worker is running, repeated calls only set
        // pendingUpdate.
        mContext.startService(new Intent(mContext, DownloadService.class));
    }

    /**
     * 下载请求，参数含义与android.app.DownloadManager.Request相同
     */
    public static class Request {
        /**
         * Required: enqueue calls toString() on it.
         */
        final Uri mUri;
        private CharSequence mTitle;
        private String mDestinationDir;
        private String mDestinationSubPath;
        /**
         * ~0 sets every bit, so all network types are allowed by default.
         */
        private int mAllowedNetworkTypes = ~0;
        private boolean mVisibleInDownloadsUi = true;
        /**
         * On by default; when set, DownloadService posts a progress notification keyed by the
         * download id.
         */
        private boolean mShowRunningNotification = true;
        /**
         * On by default; after a successful download DownloadService opens the installer only if
         * the file also parses as an APK.
         */
        private boolean mNeedTryToInstall = true;
        private boolean mIsPostData;
        private String mPrimaryKey;
        /**
         * Serialized to JSON when enqueue runs, so later edits to the map do not reach the stored
         * row.
         */
        private HashMap<String, String> mOtherKey;

        public Request(Uri uri) {
            mUri = uri;
        }

        public Request setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * 保存到公共目录dirType下；subPath以"/"结尾时文件名取自服务器或下载地址
         */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Both values are stored as given. DownloadService resolves dirType with
            // Environment.getExternalStoragePublicDirectory; if this is never called, it uses the
            // app's own external Downloads directory.
            mDestinationDir = dirType;
            mDestinationSubPath = subPath;
            return this;
        }

        /**
         * @param flags DownloadManager.Request.NETWORK_MOBILE和NETWORK_WIFI的组合
         */
        public Request setAllowedNetworkTypes(int flags) {
            mAllowedNetworkTypes = flags;
            return this;
        }

        public Request setVisibleInDownloadsUi(boolean isVisible) {
            mVisibleInDownloadsUi = isVisible;
            return this;
        }

        /**
         * 下载中是否在通知栏显示进度
         */
        public Request setShowRunningNotification(boolean show) {
            mShowRunningNotification = show;
            return this;
        }

        /**
         * 下载完成后是否打开APK的安装界面
         */
        public Request setNeedTryToInstall(boolean needTryToInstall) {
            mNeedTryToInstall = needTryToInstall;
            return this;
        }

        /**
         * 是否上报该下载的统计数据
         */
        public Request setIsPostData(boolean isPostData) {
            mIsPostData = isPostData;
            return this;
        }

        /**
         * 统计用的主键，如包名或广告id
         */
        public Request setPrimaryKey(String primaryKey) {
            mPrimaryKey = primaryKey;
            return this;
        }

        /**
         * 统计用的其他参数，如下载入口
         */
        public Request setOtherKey(HashMap<String, String> otherKey) {
            mOtherKey = otherKey;
            return this;
        }
    }
}
