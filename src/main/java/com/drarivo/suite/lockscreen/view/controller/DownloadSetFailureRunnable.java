/*
 * Posted when a downloaded original can't be loaded from the cache: it logs a failure event, then
 * clears the loading tag so clicks work again.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.umeng.analytics.MobclickAgent;

class DownloadSetFailureRunnable implements Runnable {

    final WallpaperDownloadCallback callback;

    DownloadSetFailureRunnable(WallpaperDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(callback.owner.getContext(), "WallpaperDownloadSetFailure");
        callback.owner.adapter.setLoadingTag("");
    }
}
