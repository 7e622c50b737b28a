/*
 * Runs on the fragment handler after a wallpaper download fails: logs a failure event, clears
 * lastImageUrl so a late success for that path no longer matches and is dropped, shows a toast and
 * completes the callback.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class NotifyFailureTask implements Runnable {
    final WallpaperLoadCallback owner;

    NotifyFailureTask(WallpaperLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(owner.owner.getAppContext(), "ProcessWallpaperFailed");
        owner.owner.lastImageUrl = "";
        ToastUtils.showToast(R.string.set_wallpaper_failure);
        if (owner.callback != null)
            owner.callback.onComplete();
    }
}
