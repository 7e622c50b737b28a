/*
 * Failure step that shows the share_fail toast and hides the loading indicator on the card reached
 * through owner.parent.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ShareFailNotifier implements Runnable {

    final ShareImageRunnable owner;

    ShareFailNotifier(ShareImageRunnable shareImageRunnable){
        owner = shareImageRunnable;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.share_fail);
        owner.parent.card.hideLoading();
    }
}
