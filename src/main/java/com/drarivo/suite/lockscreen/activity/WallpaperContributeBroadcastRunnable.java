/*
 * Tells the keyguard service, reached through the application object, that the wallpaper changed
 * by sending the WALLPAPER_CHNAGED observe type's name. A RemoteException from the call is printed
 * and otherwise ignored.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.RemoteException;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

class WallpaperContributeBroadcastRunnable implements Runnable {
    final WallpaperContributeEnterActivity activity;

    WallpaperContributeBroadcastRunnable(WallpaperContributeEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ((NiceLockApplication) activity.getApplication()).getKeyguardService().notifyByName(LockScreenController.ObserveType.WALLPAPER_CHNAGED.name());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
