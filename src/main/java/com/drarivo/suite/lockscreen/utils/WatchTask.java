/*
 * Begins one camera watch. It resets the CameraWatcher's shared detectedPackage buffer and finds
 * the packages that can handle the intent. It then starts a PackageMonitorTask thread polling the
 * foreground app and a DelayedCheckThread, which both read and append to that buffer.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Intent;

import com.garvinex.suite.utils.app.PackageUtils;

import java.util.List;

class WatchTask implements Runnable {
    final CameraWatcher watcher;
    final Intent intent;

    WatchTask(CameraWatcher watcher, Intent intent) {
        this.watcher = watcher;
        this.intent = intent;
    }

    @Override
    public void run() {

        /*===========================================
         * 相机前向包名检测
         *===========================================
         */
        //清除之前记录的相机前向
        this.watcher.detectedPackage = new StringBuilder();

        final List<String> packages = PackageUtils.getIntentPackages(watcher.context, intent);

        Thread t1 = new Thread(new PackageMonitorTask(this, packages));
        t1.start();

        // 3.5秒后判断
        new DelayedCheckThread(this).start();
    }
}
