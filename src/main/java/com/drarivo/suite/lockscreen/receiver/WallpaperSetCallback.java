/*
 * Receives the result of a WallpaperDownloader download started by WallpaperSetTask and clears
 * ChangeWallpaperReceiver.processing in both outcomes, so the next change is not blocked.
 */
package com.drarivo.suite.lockscreen.receiver;

import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

class WallpaperSetCallback implements WallpaperDownloader.DownloadCallback {

        final WallpaperSetTask task;
        WallpaperSetCallback(WallpaperSetTask task) {
            this.task = task;
        }

        @Override
        public void onSuccess() {
            // The flag is cleared only after processWallpaper returns.
            task.receiver.processWallpaper(task.context, task.handler, task.wallpaper);
            ChangeWallpaperReceiver.processing = false;
        }

        @Override
        public void onFailure() {
            ChangeWallpaperReceiver.processing = false;
        }

    }
