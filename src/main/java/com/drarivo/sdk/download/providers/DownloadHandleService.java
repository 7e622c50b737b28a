/*
 * Runs pause, resume and restart requests for a single download on the IntentService worker
 * thread, reading the download id and an action code from the intent extras. Each handled intent
 * builds a fresh ZMDownloadManager with access to all downloads enabled and calls the matching
 * method on it.
 */
package com.drarivo.sdk.download.providers;

import android.app.IntentService;
import android.content.Intent;

/**
 * 处理下载的暂停, 重新下载等操作
 */
public class DownloadHandleService extends IntentService {

  /**
   * Extra keys and action codes a sender must use; the codes are compared with == one at a time,
   * not combined as flags.
   */
  public static final String DOWNLOAD_ID = "DownloadId";
  public static final String DOWNLOAD_TYPE = "DownloadType";
  public static final int RESTART_DOWNLOAD = 2;
  public static final int RESUME_DOWNLOAD = 4;
  public static final int PAUSE_DOWNLOAD = 8;

  public DownloadHandleService() {
    super(DownloadHandleService.class.getSimpleName());
  }

  @Override protected void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    // A missing id reads as 0, and any id not above 0 is ignored.
    long downloadId = intent.getLongExtra(DOWNLOAD_ID, 0);
    if (downloadId <= 0) {
      return;
    }

    // A missing type reads as -1, which matches no branch, so the intent does nothing.
    int downloadType = intent.getIntExtra(DOWNLOAD_TYPE, -1);

    if (downloadType == RESTART_DOWNLOAD) {
      ZMDownloadManager downloadManager = new ZMDownloadManager(getApplicationContext(),
              getContentResolver(), getPackageName());
      downloadManager.setAccessAllDownloads(true);
      downloadManager.restartDownload(downloadId);
    } else if (downloadType == RESUME_DOWNLOAD) {
      ZMDownloadManager downloadManager = new ZMDownloadManager(getApplicationContext(),
              getContentResolver(), getPackageName());
      downloadManager.setAccessAllDownloads(true);
      downloadManager.resumeDownload(downloadId);
    } else if (downloadType == PAUSE_DOWNLOAD) {
      ZMDownloadManager downloadManager = new ZMDownloadManager(getApplicationContext(),
              getContentResolver(), getPackageName());
      downloadManager.setAccessAllDownloads(true);
      downloadManager.pauseDownload(downloadId);
    }
  }
}
