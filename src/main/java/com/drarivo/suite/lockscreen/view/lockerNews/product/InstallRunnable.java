/*
 * Runs on the AdProduct's main handler after a download finishes. It reads callback.adProduct, so
 * it is only posted from the AdProduct branch of DownloadExistCallback. An APK file is installed
 * and a finish toast is shown; any other file only gets an already-downloaded toast.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.sdk.download.utils.AppIOUtil;
import com.drarivo.sdk.download.utils.ToastDispatchUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class InstallRunnable implements Runnable {
    final DownloadExistCallback callback;
    final String path;

    InstallRunnable(DownloadExistCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        if (AppIOUtil.isApkFile(callback.adProduct.getContext(), path)) {
            AppIOUtil.installApk(callback.adProduct.getContext(), path);
            ToastUtils.showToast(callback.adProduct.getContext().getString(R.string.download_finish_file));
        } else {
            ToastDispatchUtil.show(callback.adProduct.getContext(), R.string.drarivo_sdk_downloaded_already);
        }
    }
}
