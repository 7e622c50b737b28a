/*
 * Runs the follow-up for a download whose file already exists. If the file at filePath is an APK,
 * it starts installing it and shows a "finished" toast; otherwise it shows an "already downloaded"
 * toast. The context comes from the owning card, reached through the callback.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.sdk.download.utils.AppIOUtil;
import com.drarivo.sdk.download.utils.ToastDispatchUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class InstallApkRunnable implements Runnable {

    final DownloadExistCallback callback;
    final String filePath;

    InstallApkRunnable(DownloadExistCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        boolean isExistedApkFile = AppIOUtil.isApkFile(callback.product.getContext(), filePath);
        if (isExistedApkFile) {
            AppIOUtil.installApk(callback.product.getContext(), filePath);
            String tip = callback.product.getContext().getString(R.string.download_finish_file);
            ToastUtils.showToast(tip);
        } else {
            ToastDispatchUtil.show(callback.product.getContext(), R.string.drarivo_sdk_downloaded_already);
        }
    }
}
