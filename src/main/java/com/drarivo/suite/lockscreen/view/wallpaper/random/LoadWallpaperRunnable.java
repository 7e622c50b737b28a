/*
 * Decodes the image with animate showing the progress box first. loaded is true during decoding;
 * the finally block clears it and posts the hide, whatever the outcome.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class LoadWallpaperRunnable implements Runnable {

    final WallpaperRandomPreviewView view;
    final boolean animate;

    LoadWallpaperRunnable(WallpaperRandomPreviewView view, boolean animate) {
        this.view = view;
        this.animate = animate;
    }

    @Override
    public void run() {
        try {
            if (animate) {
                view.handler.post(new ShowLoadingRunnable(this));
            }
            view.loaded = true;
            view.decodeImage(animate);
        } catch (Throwable e) {
        } finally {
            view.loaded = false;
            view.handler.post(new HideLoadingRunnable(this));
        }
    }
}
