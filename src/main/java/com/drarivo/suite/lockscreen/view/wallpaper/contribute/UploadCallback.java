/*
 * Receives upload events for one UploadRunnable and feeds them back into its controller. Failure
 * clears the upload state, shows a toast and hides the overlay. Success either publishes the
 * uploaded key at once or parks it in pendingUrl for the progress ticks to publish at 99.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.uploader.storage.UploadError;
import com.uploader.storage.UploadListener;
import com.uploader.storage.UploadResult;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class UploadCallback extends UploadListener {
    final UploadRunnable uploadRunnable;

    UploadCallback(UploadRunnable uploadRunnable) {
        this.uploadRunnable = uploadRunnable;
    }

    @Override
    public void onFailure(UploadError error) {
        uploadRunnable.controller.uploading = false;
        uploadRunnable.controller.resetUploadTask();
        ToastUtils.showToast(R.string.fail_upload_image);
        uploadRunnable.controller.onUploadFailed();
    }

    @Override
    public void onProgress(long uploaded, long total) {
        // Percent is clamped to 99 so the bar cannot read complete before publishing. It is shown
        // only once the simulated ramp has reached 80, so uploaded 900 of 1000 displays 90.
        float percent = ((float) uploaded / total) * 100.0f;
        if (percent >= 100) {
            percent = 99;
        }
        uploadRunnable.controller.fileLength = total;
        if (uploadRunnable.controller.progress >= 80 && percent > 80) {
            uploadRunnable.controller.updateProgress(percent, uploaded, total);
        }
    }

    @Override
    public void onSuccess(UploadResult response) {
        uploadRunnable.controller.uploading = false;
        uploadRunnable.controller.resetUploadTask();
        if (uploadRunnable.controller.progress <= 80) {
            // 进度走到 99 时再发布壁纸
            uploadRunnable.controller.pendingUrl = uploadRunnable.key;
            return;
        }
        uploadRunnable.controller.publishWallpaper(uploadRunnable.key);
    }
}
