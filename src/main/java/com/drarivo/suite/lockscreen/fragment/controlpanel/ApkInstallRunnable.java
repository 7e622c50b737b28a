/*
 * Runs on the dialog's handler once a download reports an existing file. If AppIOUtil accepts the
 * path as an APK, it starts the install and shows the finished toast; otherwise it shows the
 * already-downloaded toast.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.sdk.download.utils.AppIOUtil;
import com.drarivo.sdk.download.utils.ToastDispatchUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ApkInstallRunnable implements Runnable {
    DownloadFileExistCallback owner;
    String apkPath;

    ApkInstallRunnable(DownloadFileExistCallback owner, String apkPath) {
        this.owner = owner;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        // The APK check gates the install, so a path that fails it only gets a toast and nothing
        // is installed.
        if (AppIOUtil.isApkFile(owner.owner.getContext(), apkPath)) {
            AppIOUtil.installApk(owner.owner.getContext(), apkPath);
            ToastUtils.showToast(owner.owner.getContext().getString(R.string.download_finish_file));
        } else {
            ToastDispatchUtil.show(owner.owner.getContext(), R.string.drarivo_sdk_downloaded_already);
        }
    }
}
