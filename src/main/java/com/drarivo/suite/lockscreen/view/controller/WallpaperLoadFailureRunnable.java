/*
 * Posted when the cached original can't be loaded: it logs the failure event and clears the
 * loading tag so new clicks are accepted.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.umeng.analytics.MobclickAgent;

class WallpaperLoadFailureRunnable implements Runnable {

    final WallpaperLoadRunnable loader;

    WallpaperLoadFailureRunnable(WallpaperLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {

        MobclickAgent.onEvent(loader.owner.getContext(), "WallpaperDownloadSetFailure");

        loader.owner.adapter.setLoadingTag("");
    }
}
