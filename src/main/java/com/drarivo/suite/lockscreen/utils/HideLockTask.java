/*
 * Shows the camera guide window for the watcher's context, except when PackageUtils reports
 * "android" as the foreground package.
 */
package com.drarivo.suite.lockscreen.utils;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.view.cameraguide.CameraGuideWindow;

class HideLockTask implements Runnable {
    final CameraWatcher watcher;

    HideLockTask(CameraWatcher watcher) {
        this.watcher = watcher;

    }

    @Override
    public void run() {
        if (!"android".equals(PackageUtils.getForegroundPackage(watcher.context))) {
            CameraGuideWindow.getInstance(watcher.context).show();
        }
    }
}
