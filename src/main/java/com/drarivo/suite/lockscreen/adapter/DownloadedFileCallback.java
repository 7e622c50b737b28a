/*
 * Opts in to the downloaded-file notification by returning true from isNeedDownloadedCallback.
 * When a file is reported, it posts an InstallApkRunnable with that path onto the adapter's
 * handler, so installation runs on that handler's thread instead of the caller's.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;

import com.drarivo.sdk.download.providers.downloads.callback.ZMDownloadFileExistCallback;

class DownloadedFileCallback extends ZMDownloadFileExistCallback {

  final LockerWallpaperAdapter adapter;

  DownloadedFileCallback(LockerWallpaperAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean isNeedDownloadedCallback() {
    return true;
  }

  @Override
  public void onDownloadedCallback(Context context, String filePath) {
    adapter.getHandler().post(new InstallApkRunnable(this, filePath));
  }
}
