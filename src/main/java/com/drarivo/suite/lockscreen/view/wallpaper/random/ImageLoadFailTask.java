/*
 * Failure step posted by ImageLoadCallback.onFailure: it shows the share_fail toast and hides the
 * loading indicator on the originating LoadWallpaperTask's fragment.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ImageLoadFailTask implements Runnable {

    final ImageLoadCallback parent;

    ImageLoadFailTask(ImageLoadCallback callback){
        parent = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.share_fail);
        parent.task.fragment.hideLoading();
    }
}
