/*
 * Runs on the fragment handler when a downloaded wallpaper cannot be read from the image cache:
 * logs the failure event, shows a toast, clears lastImageUrl and completes the callback, as
 * NotifyFailureTask does.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ShowSetFailureTask implements Runnable {
    final WallpaperLoadCallback owner;

    ShowSetFailureTask(WallpaperLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(owner.owner.getAppContext(), "ProcessWallpaperFailed");
        ToastUtils.showToast(R.string.set_wallpaper_failure);
        owner.owner.lastImageUrl = "";
        if (owner.callback != null)
            owner.callback.onComplete();
    }
}
