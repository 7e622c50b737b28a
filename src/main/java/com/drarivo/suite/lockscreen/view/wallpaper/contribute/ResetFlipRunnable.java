/*
 * Posted by hide() 10 ms after the overlay is set invisible, it calls resetFlip on the flipping
 * image.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class ResetFlipRunnable implements Runnable{
    final WallpaperContributeProgressViewController controller;
    ResetFlipRunnable(WallpaperContributeProgressViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.flipImageView.resetFlip();
    }
}
