package com.drarivo.suite.lockscreen.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.view.cameraguide.CameraGuideWindow;

class DelayedCheckThread extends Thread {
    final WatchTask watcher;

    DelayedCheckThread(WatchTask watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        // If no camera app shows up within 3.5 s, the monitor loop treats the next non-camera
        // foreground package as leaving the camera.
        SystemClock.sleep(3500);
        if (TextUtils.isEmpty(watcher.watcher.detectedPackage)) {
            // no camera package seen in time: mark for checking and hide the guide window
            watcher.watcher.detectedPackage.append("needCheck");
            CameraGuideWindow.getInstance(watcher.watcher.context).hide();
        }
    }
}
