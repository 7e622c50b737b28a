/*
 * After a successful login, asks the locker controller to love the current wallpaper and keeps the
 * tap position for the result callback. Dismissal does nothing.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.user.UserLoginController;

class WallpaperLoginCallback implements UserLoginController.ControllerCallback {
    final LockScreenViewController controller;
    final int targetX;
    final int targetY;

    WallpaperLoginCallback(LockScreenViewController theOuter, int posX, int posY) {
        controller = theOuter;
        targetX = posX;
        targetY = posY;
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onLoginSucceeded() {
        // targetX and targetY are not read here; WallpaperResultCallback reads them through this
        // object.
        controller.getNiceLockerController().loveWallpaper(controller.currentWallpaper, new WallpaperResultCallback(this));
    }
}
