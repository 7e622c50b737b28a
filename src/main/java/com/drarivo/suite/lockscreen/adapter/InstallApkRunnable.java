/*
 * Runs on the adapter's handler after a download finishes. When AppIOUtil judges the path to be an
 * APK for this context, it starts installation and shows a download-finished toast. Otherwise it
 * only shows the already-downloaded toast through a different toast helper.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.sdk.download.utils.AppIOUtil;
import com.drarivo.sdk.download.utils.ToastDispatchUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class InstallApkRunnable implements Runnable {

  final DownloadedFileCallback callback;
  final String apkPath;

  InstallApkRunnable(DownloadedFileCallback callback, String apkPath) {
    this.callback = callback;
    this.apkPath = apkPath;
  }

  @Override
  public void run() {
    // A path that fails this check never reaches installApk, so only the message changes for
    // non-APK files.
    if (!com.drarivo.sdk.download.utils.AppIOUtil.isApkFile(this.callback.adapter.context, apkPath)) {
      ToastDispatchUtil.show(this.callback.adapter.context, R.string.drarivo_sdk_downloaded_already);
    } else {
      AppIOUtil.installApk(this.callback.adapter.context, apkPath);
      ToastUtils.showToast(callback.adapter.context.getString(R.string.download_finish_file));
    }
  }
}
