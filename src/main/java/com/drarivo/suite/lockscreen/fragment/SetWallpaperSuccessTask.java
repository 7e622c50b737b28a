/*
 * Finishes a successful wallpaper set: logs analytics events, stores the wallpaper and the current
 * time in AppSettings2, asks the keyguard service to refresh, queries the wallpaper's
 * descriptions, clears lastImageUrl and completes the callback. The wallpaper-changed notice
 * follows 800 ms after the refresh through the fragment handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.RemoteException;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import java.util.Calendar;

class SetWallpaperSuccessTask implements Runnable {
    final WallpaperBaseFragment owner;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.VoidCallback callback;

    SetWallpaperSuccessTask(WallpaperBaseFragment owner, Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback) {
        this.owner = owner;
        this.wallpaper = wallpaper;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Types 0 to 3 each add one source-specific event; any other type, or a null wallpaper,
        // logs only the generic success event below.
        if (wallpaper != null) {
            if (wallpaper.getType() == 0) {
                MobclickAgent.onEvent(owner.getAppContext(), "SetWallpaperSuccessfulFromEveryday");
            } else if (wallpaper.getType() == 1) {
                MobclickAgent.onEvent(owner.getAppContext(), "SetWallpaperSuccessfulFromHotContribute");
            } else if (wallpaper.getType() == 2) {
                MobclickAgent.onEvent(owner.getAppContext(), "SetWallpaperSuccessfulFromPhotography");
            } else if (wallpaper.getType() == 3) {
                MobclickAgent.onEvent(owner.getAppContext(), "SetWallpaperSuccessfulFromCategory");
            }
        }

        MobclickAgent.onEvent(owner.getAppContext(), "SetWallpaperSuccessful");
        AppSettings2.setSelectedWallpaper(wallpaper);
        AppSettings2.setManualSetWallpaperDate(Calendar.getInstance().getTime());
        try {
            NiceLockApplication.getInstance().getKeyguardService().refreshKeyguard();
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        owner.queryWallpaperDescriptions(wallpaper);
        owner.getHandler().postDelayed(new NotifyWallpaperChangedTask(this), 800);
        // Cleared so SelectedWallpaperProvider stops reporting this wallpaper and later load
        // callbacks for its path no longer match.
        owner.lastImageUrl = "";
        if (callback != null)
            callback.onComplete();
    }
}
