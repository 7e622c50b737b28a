package com.garvinex.library.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.io.File;

//下载完成的广播接收器
class DownloadReceiver extends BroadcastReceiver {

    final BaseDownloader downloader;

    DownloadReceiver(BaseDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Cursor cursor = null;
        try {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //持有更多查询能力的一个query实体，使用DownloadManager对象.query(query)查询后返回一个Cursor对象，从而可以获取下载项的相关信息。
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            cursor = downloader.downloadManager.query(query);

            //移至第一行
            if (cursor.moveToFirst()) {
                //getColumnIndex(String)获取指定列名的索引
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                int columnIndexUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                //返回所请求列的字串串(文件名)
                String fileUri = cursor.getString(columnIndex);
                Log.e("", (fileUri + "fileUri ===" + cursor.getString(columnIndexUri)));
                downloader.openApk(context, new File(fileUri));
            }
        } catch (Throwable throwable) {
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
