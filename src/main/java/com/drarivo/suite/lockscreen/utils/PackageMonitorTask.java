/*
 * Polls the foreground app every half second while the watcher's lock state check passes. It
 * shares detectedPackage with DelayedCheckThread and locks the screen once the user leaves a
 * detected camera app for another app.
 */
package com.drarivo.suite.lockscreen.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.LockScreenUtils;
import com.drarivo.suite.lockscreen.view.cameraguide.CameraGuideWindow;

import java.util.List;

class PackageMonitorTask implements Runnable {
    final WatchTask watcher;
    final List packages;

    PackageMonitorTask(WatchTask watcher, List packages) {
        this.watcher = watcher;
        this.packages = packages;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted() && watcher.watcher.checkLockState()) {
            try {
                //检测间隔
                SystemClock.sleep(500);
                String forgroundPackage = PackageUtils.getForegroundPackage(watcher.watcher.context);
                // Only the first matching camera package is recorded, because appending stops once
                // the buffer is non-empty.
                if ((packages != null && packages.contains(forgroundPackage)) && TextUtils.isEmpty(watcher.watcher.detectedPackage)) {
                    watcher.watcher.detectedPackage.append(forgroundPackage);
                    // a camera app reached the foreground: remember it and hide the guide window
                    CameraGuideWindow.getInstance(watcher.watcher.context).hide();
                }

                // The buffer is also non-empty after DelayedCheckThread appends "needCheck", so
                // this branch can fire with no camera app seen. The interrupt ends the loop at its
                // next check.
                if (!TextUtils.isEmpty(watcher.watcher.detectedPackage) && !TextUtils.isEmpty(forgroundPackage) && !packages.contains(forgroundPackage) && !forgroundPackage.equals("android")) {
                    LockScreenUtils.lockScreen(watcher.watcher.context);
                    Thread.currentThread().interrupt();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
