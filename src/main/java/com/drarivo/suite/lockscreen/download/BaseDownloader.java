/*
 * Base class that wraps the system DownloadManager; subclasses supply the target directory, the
 * file name and the start and completion hooks. startDownload calls onDownloadStarted and then
 * enqueues a request. The constructor registers a DownloadCompleteReceiver, which calls
 * queryDownload for the finished id and then passes the row to onDownloadComplete.
 */
package com.drarivo.suite.lockscreen.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public abstract class BaseDownloader {
    protected DownloadManager downloadManager = null;
    protected Context context = null;

    abstract public String getDownloadDirectory();
    abstract public void onDownloadStarted(String url, String title);
    abstract public void onDownloadComplete(int status, String localFilePath, String uri, String title);
    abstract public String buildFileName(String title);

    public BaseDownloader(Context context) {
        this.context = context;
		this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// completeReceiver is already set here, because field initializers run before the
		// constructor body, whatever their position in the source.
		this.context.registerReceiver(this.completeReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

    private BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);

	public void startDownload(String url, String title) {
        onDownloadStarted(url, title);
        enqueueDownload(url, title);
	}

    protected void enqueueDownload(String url, String title) {
        Uri mUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(mUri);
        // Both mobile data and Wi-Fi are allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // The file is written to the public external directory that the subclass gives, under the
        // name from buildFileName.
        request.setDestinationInExternalPublicDir(getDownloadDirectory(), buildFileName(title));
        // set the title of this download, to be displayed in notifications (if
        // enabled).
        request.setTitle(title);
        // enqueue this request
        downloadManager.enqueue(request);
    }

	/**
	 * Returns null when the manager has no row for the id; otherwise it reads status, title, local
	 * file name and URI from the first row.
	 */
	DownloadInfo queryDownload(long id) {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(id);
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			DownloadInfo info = new DownloadInfo();
			int state = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (state) {
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				// A failed download is removed from the manager, though its info is still
				// returned.
				downloadManager.remove(id);
				break;
			// PAUSED and PENDING have no break, so a paused download logs all three lines before
			// reaching the break.
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "Successfully download file.");
				break;
			}
            String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
			String localFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
			info.status = state;
			info.localPath = localFileName;
            info.title = title;
            info.uri = uri;
			// The cursor is closed on both return paths.
			c.close();
			return info;
		}
		c.close();
		return null;
	}

	/**
	 * Plain holder that carries one row's values to onDownloadComplete.
	 */
	class DownloadInfo {
		int status;
		String localPath;
        String title;
        String uri;
	}
}
