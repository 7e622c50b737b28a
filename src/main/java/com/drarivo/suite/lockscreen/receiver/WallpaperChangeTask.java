/*
 * Runs one wallpaper-change pass for ChangeWallpaperReceiver: refreshes the wallpaper when
 * automatic change is on, then preloads the wallpaper that follows the selected one.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.Context;
import android.os.Handler;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings;

class WallpaperChangeTask implements Runnable {
    final ChangeWallpaperReceiver receiver;
    final Context context;
    final Handler handler;


    WallpaperChangeTask(ChangeWallpaperReceiver receiver, Context context, Handler handler) {
        this.receiver = receiver;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (AppSettings.isAutoChangeWallpaperOn()) {
            receiver.refreshWallpaper(context, handler);
        }

        Wallpaper wallpaper = AppSettings.getSelectedWallpaper();
        // Preloading is skipped when nothing is selected or the selected id is zero or negative.
        if (wallpaper != null && wallpaper.getId() > 0) {
            receiver.preloadNextWallpaper(context, wallpaper);
        }
    }

}
