/*
 * Runs on the fragment handler when the cached original image is missing: clears lastImageUrl,
 * logs the failure event and completes the callback, with no toast.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.umeng.analytics.MobclickAgent;

class WallpaperLoadFailedTask implements Runnable {
    final WallpaperLoadTask owner;

    WallpaperLoadFailedTask(WallpaperLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.lastImageUrl = "";
        MobclickAgent.onEvent(owner.owner.getAppContext(), "ProcessWallpaperFailed");
        if (owner.callback != null)
            owner.callback.onComplete();
    }
}
