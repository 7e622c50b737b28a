/*
 * Simulates upload progress by sending message 1000 to itself every 10 ms, and each tick adds one
 * percent to the controller's shared progress field. Ticks climb freely up to 80. Beyond 80 they
 * continue only once the upload has finished and left a pendingUrl, and at 99 they publish that
 * URL and stop.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;

class ProgressHandler extends Handler {
    final WallpaperContributeProgressViewController controller;

    ProgressHandler(WallpaperContributeProgressViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        controller.progress += 1;
        long size;
        if (controller.progress <= 80) {
            //最多到80
            if (controller.fileLength <= 0) {
                size = new File(controller.imagePath).length();
            } else {
                size = controller.fileLength;
            }
            // The byte count shown is the same fraction of the file size, so progress 40 of a
            // 2,000,000-byte file gives 800,000. The size comes from the uploader's reported total
            // when known, else from the file on disk.
            long nowSize = (long) ((controller.progress / 100.0f) * size);
            controller.updateProgress(controller.progress, nowSize, size);
            controller.progressHandler.sendEmptyMessageDelayed(1000, 10);
        } else if (!TextUtils.isEmpty(controller.pendingUrl) && controller.progress < 99) {
            if (controller.fileLength <= 0) {
                size = new File(controller.imagePath).length();
            } else {
                size = controller.fileLength;
            }
            long nowSize = (long) ((controller.progress / 100.0f) * size);
            controller.updateProgress(controller.progress, nowSize, size);
            controller.progressHandler.sendEmptyMessageDelayed(1000, 10);
        } else if (!TextUtils.isEmpty(controller.pendingUrl) && controller.progress == 99) {
            if (controller.fileLength <= 0) {
                size = new File(controller.imagePath).length();
            } else {
                size = controller.fileLength;
            }
            long nowSize = (long) ((controller.progress / 100.0f) * size);
            controller.updateProgress(controller.progress, nowSize, size);
            controller.publishWallpaper(controller.pendingUrl);
            controller.progressHandler.removeMessages(1000);
        } else {
            controller.progressHandler.removeMessages(1000);
        }
    }
}
