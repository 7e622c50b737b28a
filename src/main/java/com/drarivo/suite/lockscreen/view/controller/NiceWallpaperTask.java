/*
 * Runnable that nices a wallpaper for the logged-in user. It builds a token and checks the local
 * store; if the pair is already stored it posts ALREADY. Otherwise it records the nice, posts
 * SUCCESS and then sends the request. Results reach the callback through the controller's handler.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class NiceWallpaperTask implements Runnable {
    NiceWallpaperTask(WallpaperRootController controller, Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        this.controller = controller;
        this.wallpaper = wallpaper;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The token supplies the uid used as the per-user key, plus the timestamp and secr sent
        // with the request.
        Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());
        // A wallpaper is only "niced" once per user; the result is reported on the UI thread.
        if (WallpaperDataStore.isImageNiced(wallpaper.getId(), token.getUid())) {
            controller.getHandler().post(new AlreadyNiceRunnable(this));
            return;
        }
        // Stored before the request is sent, so a second run for the same wallpaper and uid takes
        // the ALREADY branch even while the request is still in flight.
        WallpaperDataStore.saveNicedImage(wallpaper.getId(), token.getUid());
        controller.getHandler().post(new NiceSuccessRunnable(this));
        // The request's own outcome goes to NiceWallpaperCallback, apart from the SUCCESS already
        // posted.
        controller.restfulRequest.upImage(wallpaper.getId(), token.getUid(), 0,
                "nice", token.getTimestamp(), token.getSecr(),
                true, new NiceWallpaperCallback(this));
    }

    final WallpaperRootController controller;
    final Wallpaper wallpaper;
    final WallpaperCallbacks.ResultCallback callback;
}
