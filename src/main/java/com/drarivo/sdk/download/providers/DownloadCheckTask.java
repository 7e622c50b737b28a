/*
 * Looks up an existing download record for a request's URI on a background thread, then on the
 * main thread decides what to do with it. With no record it enqueues a new download. Otherwise it
 * reports or opens a completed file, reports one in progress, resumes a paused one or restarts a
 * failed one. doInBackground delegates to queryDownloadInfo and onPostExecute to
 * handleDownloadInfo, so a subclass can replace either step while AsyncTask keeps the threading.
 * The fields are set once in the constructor and shared by both steps; either callback may be
 * null, and then a toast or the default APK handling is used instead.
 */
package com.drarivo.sdk.download.providers;

import android.content.Context;
import android.os.AsyncTask;

import com.downloadsdk.res.AppResources.StringResources;
import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;
import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadingCallback;
import com.drarivo.sdk.download.utils.AppIOUtil;
import com.drarivo.sdk.download.utils.ToastDispatchUtil;

class DownloadCheckTask extends AsyncTask<Void, Void, FileDownloadInfo> {
  final ZMDownloadManager downloadManager;
  final ZMDownloadManager.Request request;
  final ZMDownloadFileExistCallback existCallback;
  final Context context;
  final ZMDownloadingCallback downloadingCallback;

  DownloadCheckTask(ZMDownloadManager downloadManager, ZMDownloadManager.Request request,
      ZMDownloadFileExistCallback existCallback, Context context,
      ZMDownloadingCallback downloadingCallback) {
    this.downloadManager = downloadManager;
    this.request = request;
    this.existCallback = existCallback;
    this.context = context;
    this.downloadingCallback = downloadingCallback;
  }

  @Override protected void onPostExecute(FileDownloadInfo downloadInfo) {
    handleDownloadInfo(downloadInfo);
  }

  @Override protected FileDownloadInfo doInBackground(Void... params) {
    return queryDownloadInfo(params);
  }

  protected FileDownloadInfo queryDownloadInfo(Void... params) {
    // The URI string is the lookup key, so a record is found only for the same URI text the
    // request was built with; null means there is no earlier download.
    return downloadManager.findDownloadInfo(request.mUri.toString());
  }

  protected void handleDownloadInfo(FileDownloadInfo downloadInfo) {
    super.onPostExecute(downloadInfo);
    // No record: start a fresh download.
    if (downloadInfo == null) {
      enqueueDownload();
    } else {
      switch (downloadInfo.getDownloadFileStatus()) {
        case DOWNLOAD_COMPLETE:
          // With a callback, onDownloadedWarnStr is always called first; the callback then either
          // takes the file path itself or lets the same install-APK-or-toast handling as the
          // no-callback branch run.
          if (existCallback != null) {
            existCallback.onDownloadedWarnStr();
            if (existCallback.isNeedDownloadedCallback()) {
              existCallback.onDownloadedCallback(context, downloadInfo.getFilePath());
            } else {
              if (AppIOUtil.isApkFile(context, downloadInfo.getFilePath())) {
                AppIOUtil.installApk(context, downloadInfo.getFilePath());
              } else {
                ToastDispatchUtil.show(context, StringResources.drarivo_sdk_downloaded_already);
              }
            }
          } else {
            if (AppIOUtil.isApkFile(context, downloadInfo.getFilePath())) {
              AppIOUtil.installApk(context, downloadInfo.getFilePath());
            } else {
              ToastDispatchUtil.show(context, StringResources.drarivo_sdk_downloaded_already);
            }
          }
          break;
        case DOWNLOAD_ING:
          if (downloadingCallback != null) {
            downloadingCallback.onDownloadingCallback();
          } else {
            ToastDispatchUtil.show(context, StringResources.drarivo_sdk_download_ing);
          }
          break;
        case DOWNLOAD_PAUSED:
          // Paused and failed records reuse their existing download id instead of calling enqueue
          // with the request again.
          downloadManager.resumeDownload(downloadInfo.getDownloadId());
          ToastDispatchUtil.show(context, StringResources.drarivo_sdk_downloaded_begin);
          break;
        case DOWNLOAD_FAIL:
          downloadManager.restartDownload(downloadInfo.getDownloadId());
          ToastDispatchUtil.show(context, StringResources.drarivo_sdk_downloaded_begin);
          break;
        // Any status not matched above is treated like a missing record.
        default:
          enqueueDownload();
          break;
      }
    }
  }

  private void enqueueDownload() {
    // Any Throwable from enqueue is only printed; the toast is shown only when enqueue returns
    // normally, so a failure leaves the user with no message.
    try {
      downloadManager.enqueue(request);
      ToastDispatchUtil.show(context, StringResources.drarivo_sdk_downloaded_begin);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }


}
