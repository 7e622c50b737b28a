/*
 * Starts a wallpaper download for ChangeWallpaperReceiver. WallpaperSetCallback reads this task's
 * fields back and, once the download of wallpaperPath succeeds, processes the wallpaper with the
 * same context, handler and wallpaper.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.Context;
import android.os.Handler;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

class WallpaperSetTask implements Runnable {
    final ChangeWallpaperReceiver receiver;
    final Context context;
    final String wallpaperPath;
    final Handler handler;
    final Wallpaper wallpaper;

    WallpaperSetTask(ChangeWallpaperReceiver receiver, Context context, String wallpaperPath, Handler handler, Wallpaper wallpaper) {
        this.receiver = receiver;
        this.context = context;
        this.wallpaperPath = wallpaperPath;
        this.handler = handler;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        // A new downloader is created for each run, and the callback keeps a reference to this
        // task.
        new WallpaperDownloader().download(
                context, wallpaperPath, new WallpaperSetCallback(this));
    }

}
