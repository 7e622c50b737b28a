/*
 * Posted by ShareImageTask when composing the share image throws. It shows the share_fail toast
 * and hides loading on the originating LoadWallpaperTask's fragment.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ShareImageFailTask implements Runnable {

    final ShareImageTask parent;

    ShareImageFailTask(ShareImageTask parent){
        this.parent  =parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.share_fail);
        parent.parent.task.fragment.hideLoading();
    }
}
