/*
 * Runs queued downloads one at a time on a single worker thread, picking PENDING rows from
 * DownloadDatabase whose allowed network flags match the current connection. onStartCommand and
 * runDownloads share lock and pendingUpdate, so a start request that arrives mid-scan triggers
 * another scan instead of a second thread. Each download claims its row as RUNNING and streams
 * into the destination file, resuming with an HTTP Range header. It writes progress every half
 * second and stops early when ZMDownloadManager changes the row's status. A successful transfer
 * sends ACTION_DOWNLOAD_COMPLETE to the owning package and may open the APK installer.
 */
package com.drarivo.sdk.download.providers.downloads;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.drarivo.sdk.download.utils.AppIOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载服务。在一个后台线程中依次执行下载数据库中等待的任务，没有可执行的任务时停止。
 * 只在允许的网络类型下下载；暂停的任务保留已下载的部分，继续时从断点续传。
 */
public class DownloadService extends Service {

    /**
     * Id, and also the visible name, of the progress notification channel created on API 26 and
     * above.
     */
    private static final String CHANNEL_ID = "drarivo_sdk_download";
    /**
     * Milliseconds between progress writes; this also bounds how quickly a pause or restart is
     * noticed.
     */
    private static final long PROGRESS_UPDATE_INTERVAL = 500;
    /**
     * Captures the filename value, quoted or not, and stops at a quote or semicolon. For
     * attachment; filename="a.apk" it yields a.apk.
     */
    private static final Pattern CONTENT_DISPOSITION_PATTERN =
            Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    /**
     * Guards worker and pendingUpdate, which are used from both the main thread and the worker
     * thread.
     */
    private final Object lock = new Object();
    /**
     * Non-null while a worker thread is running; that thread clears it just before it exits.
     */
    private Thread worker;
    /**
     * Set by every start request and cleared at the top of each scan. If it is still true after a
     * scan, a request arrived during it and another scan is needed.
     */
    private boolean pendingUpdate;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start marks an update; a new thread is created only when no worker exists.
        synchronized (lock) {
            pendingUpdate = true;
            if (worker == null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runDownloads();
                    }
                }, "DownloadService");
                worker.start();
            }
        }
        // With START_NOT_STICKY a killed process does not recreate the service; interrupted rows
        // are requeued the next time a worker starts.
        return START_NOT_STICKY;
    }

    private void runDownloads() {
        SQLiteDatabase db = DownloadDatabase.get(this);
        // 上次进程结束时中断的任务重新排队
        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.STATUS, DownloadManager.STATUS_PENDING);
        db.update(DownloadDatabase.TABLE, values, DownloadDatabase.STATUS + "=?",
                new String[]{String.valueOf(DownloadManager.STATUS_RUNNING)});
        // The worker clears the flag, drains the pending rows, and exits only if no new start
        // arrived. worker is checked and cleared under the same lock, so onStartCommand either
        // sees the live worker or starts a new one.
        while (true) {
            synchronized (lock) {
                pendingUpdate = false;
            }
            long id;
            // The table is queried again after every download, so rows added or resumed in the
            // meantime are seen. Rows blocked by the current network stay PENDING.
            while ((id = nextPendingDownload(db)) != -1) {
                download(db, id);
            }
            synchronized (lock) {
                if (!pendingUpdate) {
                    worker = null;
                    stopSelf();
                    return;
                }
            }
        }
    }

    /**
     * 当前网络允许的第一个等待中的任务，没有时返回-1
     */
    private long nextPendingDownload(SQLiteDatabase db) {
        // Read once per selection, so a network change takes effect at the next pick.
        int networkType = getActiveNetworkType();
        Cursor cursor = db.query(DownloadDatabase.TABLE,
                new String[]{DownloadDatabase._ID, DownloadDatabase.ALLOWED_NETWORK_TYPES},
                DownloadDatabase.STATUS + "=?", new String[]{String.valueOf(DownloadManager.STATUS_PENDING)},
                null, null, DownloadDatabase._ID);
        try {
            while (cursor.moveToNext()) {
                // Bitwise test of the row's allowed flags against the current network. With no
                // connection networkType is 0 and nothing matches. A Wi-Fi-only row (NETWORK_WIFI
                // = 2) on mobile (NETWORK_MOBILE = 1) gives 2 & 1 = 0 and is skipped.
                if ((cursor.getInt(1) & networkType) != 0) {
                    return cursor.getLong(0);
                }
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /**
     * 当前网络对应的DownloadManager.Request.NETWORK_*，无网络时为0，其他网络类型不受限制
     */
    private int getActiveNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return DownloadManager.Request.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return DownloadManager.Request.NETWORK_MOBILE;
        }
        // ~0 ANDed with any nonzero allowed flags is nonzero, so Wi-Fi-only and mobile-only rows
        // both run on such a connection.
        return ~0;
    }

    private void download(SQLiteDatabase db, long id) {
        String[] idArgs = new String[]{String.valueOf(id)};
        ContentValues running = new ContentValues();
        running.put(DownloadDatabase.STATUS, DownloadManager.STATUS_RUNNING);
        // A conditional update claims the row: if it was paused or changed after selection, zero
        // rows match and this download is skipped.
        if (db.update(DownloadDatabase.TABLE, running, DownloadDatabase._ID + "=? AND " + DownloadDatabase.STATUS + "=?",
                new String[]{String.valueOf(id), String.valueOf(DownloadManager.STATUS_PENDING)}) == 0) {
            return;
        }
        String uri, title, filePath, destinationDir, destinationSubPath, packageName;
        long currentBytes;
        boolean showNotification, needTryToInstall;
        Cursor cursor = db.query(DownloadDatabase.TABLE, new String[]{DownloadDatabase.URI, DownloadDatabase.TITLE,
                        DownloadDatabase.FILE_PATH, DownloadDatabase.DESTINATION_DIR, DownloadDatabase.DESTINATION_SUBPATH,
                        DownloadDatabase.CURRENT_BYTES, DownloadDatabase.SHOW_RUNNING_NOTIFICATION,
                        DownloadDatabase.NEED_TRY_TO_INSTALL, DownloadDatabase.PACKAGE},
                DownloadDatabase._ID + "=?", idArgs, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            uri = cursor.getString(0);
            title = cursor.getString(1);
            filePath = cursor.getString(2);
            destinationDir = cursor.getString(3);
            destinationSubPath = cursor.getString(4);
            currentBytes = cursor.getLong(5);
            // Stored booleans are 1 or 0, so only 1 counts as true.
            showNotification = cursor.getInt(6) == 1;
            needTryToInstall = cursor.getInt(7) == 1;
            packageName = cursor.getString(8);
        } finally {
            cursor.close();
        }

        // A notification is built only when the row asks for one; otherwise both stay null, which
        // the progress loop and the finally block check.
        NotificationManager notificationManager = showNotification
                ? (NotificationManager) getSystemService(NOTIFICATION_SERVICE) : null;
        NotificationCompat.Builder notification = null;
        if (notificationManager != null) {
            // Notification channels exist from API 26; creating one that already exists does not
            // add a second one.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
            }
            notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(title)
                    .setOngoing(true);
        }

        // Starts as FAILED; only reaching the end of the try block sets SUCCESSFUL, so any
        // exception leaves a failure.
        int status = DownloadManager.STATUS_FAILED;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        File file = filePath == null ? null : new File(filePath);
        try {
            // 断点文件丢失或短于已保存的长度时从头下载，较长时截去未保存的部分
            if (file == null || file.length() < currentBytes) {
                currentBytes = 0;
            }
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // To resume after 1000 saved bytes, the header sent is "bytes=1000-".
            if (currentBytes > 0) {
                connection.setRequestProperty("Range", "bytes=" + currentBytes + "-");
            }
            int responseCode = connection.getResponseCode();
            // A 200 means the server sent the whole body, either because it ignored the Range or
            // because none was asked, so writing restarts at 0. A 206 is accepted only when a
            // range was requested, and any other code fails.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                currentBytes = 0;
            } else if (responseCode != HttpURLConnection.HTTP_PARTIAL || currentBytes == 0) {
                throw new IOException("HTTP " + responseCode);
            }
            // A destination is chosen only the first time. Its path is saved at once, so a later
            // pause, resume or restart of the worker continues into the same file.
            if (file == null) {
                file = createDestinationFile(destinationDir, destinationSubPath, connection, uri);
                ContentValues values = new ContentValues();
                values.put(DownloadDatabase.FILE_PATH, file.getAbsolutePath());
                db.update(DownloadDatabase.TABLE, values, DownloadDatabase._ID + "=?", idArgs);
            }
            int contentLength = connection.getContentLength();
            // For a 206 the Content-Length is the remaining part, so the total is saved plus
            // remaining, for example 1000 + 4000 = 5000. An unknown length gives -1.
            long totalBytes = contentLength < 0 ? -1 : currentBytes + contentLength;

            in = connection.getInputStream();
            // Append mode is used when resuming. The truncate then drops any bytes past the saved
            // count, and on a full restart it cuts the file to 0.
            out = new FileOutputStream(file, currentBytes > 0);
            ((FileOutputStream) out).getChannel().truncate(currentBytes);
            byte[] buffer = new byte[8192];
            long lastUpdate = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                currentBytes += count;
                long now = System.currentTimeMillis();
                // Progress is written at most every 500 ms; because lastUpdate starts at 0, the
                // first chunk is written at once.
                if (now - lastUpdate >= PROGRESS_UPDATE_INTERVAL) {
                    lastUpdate = now;
                    // 任务被暂停或重新开始时停止
                    if (!updateProgress(db, id, currentBytes, totalBytes)) {
                        return;
                    }
                    if (notification != null) {
                        // The percentage is computed as, for example, 2500 of 5000 bytes giving
                        // 50. With an unknown or zero total the bar is shown as indeterminate.
                        notification.setProgress(100, totalBytes > 0 ? (int) (currentBytes * 100 / totalBytes) : 0,
                                totalBytes <= 0);
                        // The download id cast to int is the notification id, matching the cancel
                        // in the finally block.
                        notificationManager.notify((int) id, notification.build());
                    }
                }
            }
            out.flush();
            // The final write sets the total equal to the bytes received, so an unknown length
            // becomes known. If the row is no longer RUNNING, the result is discarded.
            if (!updateProgress(db, id, currentBytes, currentBytes)) {
                return;
            }
            status = DownloadManager.STATUS_SUCCESSFUL;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            // The finally block removes the progress notification on every exit, whether success,
            // failure or early return.
            if (notificationManager != null) {
                notificationManager.cancel((int) id);
            }
        }

        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.STATUS, status);
        // The final status is written only if the row is still RUNNING, so a pause or restart near
        // the end keeps its own status and no broadcast is sent.
        if (db.update(DownloadDatabase.TABLE, values, DownloadDatabase._ID + "=? AND " + DownloadDatabase.STATUS + "=?",
                new String[]{String.valueOf(id), String.valueOf(DownloadManager.STATUS_RUNNING)}) == 0) {
            return;
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Intent intent = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The broadcast is limited to the package that enqueued the row.
            intent.setPackage(packageName);
            intent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            try {
                sendBroadcast(intent);
            } catch (SecurityException e) {
                // 部分系统只允许系统下载服务发送该广播
                e.printStackTrace();
            }
            // Here file is non-null, because success requires getting past the file creation step.
            String path = file.getAbsolutePath();
            if (needTryToInstall && AppIOUtil.isApkFile(this, path)) {
                AppIOUtil.installApk(this, path);
            }
        }
    }

    /**
     * Returns false when the row is no longer RUNNING, whether paused, restarted or deleted; the
     * caller treats that as a signal to stop.
     */
    private boolean updateProgress(SQLiteDatabase db, long id, long currentBytes, long totalBytes) {
        ContentValues values = new ContentValues();
        values.put(DownloadDatabase.CURRENT_BYTES, currentBytes);
        values.put(DownloadDatabase.TOTAL_BYTES, totalBytes);
        return db.update(DownloadDatabase.TABLE, values, DownloadDatabase._ID + "=? AND " + DownloadDatabase.STATUS + "=?",
                new String[]{String.valueOf(id), String.valueOf(DownloadManager.STATUS_RUNNING)}) > 0;
    }

    /**
     * 目标为目录（以"/"结尾）时，文件名取自Content-Disposition或下载地址；同名文件已存在时加序号
     */
    private File createDestinationFile(String destinationDir, String subPath, HttpURLConnection connection, String uri) {
        // Without a directory type the file goes to the app's external Downloads directory;
        // otherwise it goes to the public directory of that type.
        File dir = destinationDir == null ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                : Environment.getExternalStoragePublicDirectory(destinationDir);
        String name = subPath;
        // A null subPath, or one ending in "/", names a directory. The file name then comes from
        // the Content-Disposition filename, else the URL's last path segment, else downloadfile.
        if (name == null || name.endsWith("/")) {
            if (name != null) {
                dir = new File(dir, name);
            }
            name = null;
            String disposition = connection.getHeaderField("Content-Disposition");
            if (disposition != null) {
                Matcher matcher = CONTENT_DISPOSITION_PATTERN.matcher(disposition);
                if (matcher.find()) {
                    // getName keeps only the last path component, so a header value of ../x.apk
                    // becomes x.apk.
                    name = new File(matcher.group(1)).getName();
                }
            }
            if (name == null || name.length() == 0) {
                name = Uri.parse(uri).getLastPathSegment();
            }
            if (name == null || name.length() == 0) {
                name = "downloadfile";
            }
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        // The collision number goes before the extension, as in a.apk, a-1.apk, a-2.apk. A name
        // with no dot, or whose only dot is at index 0, gets the number appended at the end.
        int dot = name.lastIndexOf('.');
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, dot > 0 ? name.substring(0, dot) + "-" + i + name.substring(dot) : name + "-" + i);
        }
        return file;
    }

    /**
     * IOException from close is swallowed, so closing the input stream cannot prevent the output
     * stream from being closed.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
