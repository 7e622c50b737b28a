/*
 * Runnable that makes the response handler's view controller show its load-failed state when run.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ControllerRunnable implements Runnable{

    final WallpaperResponseHandler controller;
    ControllerRunnable(WallpaperResponseHandler controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        controller.viewController.showLoadFailed();
    }

}
