/*
 * Tells the keyguard service by name that the wallpaper changed; SetWallpaperSuccessTask posts it
 * 800 ms after refreshing the keyguard. A RemoteException is only printed, so the notice is then
 * lost rather than retried.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.RemoteException;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

class NotifyWallpaperChangedTask implements Runnable {
    final SetWallpaperSuccessTask owner;

    NotifyWallpaperChangedTask(SetWallpaperSuccessTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NiceLockApplication.getInstance().getKeyguardService()
                    .notifyByName(LockScreenController.ObserveType.WALLPAPER_CHNAGED.name());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
