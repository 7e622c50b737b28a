/*
 * Runnable that calls the preview view's onImageReady when run, the same call ApplyBitmapTask
 * makes.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class PreviewRefreshTask implements Runnable {

    final WallpaperRandomPreviewView view;

    PreviewRefreshTask(WallpaperRandomPreviewView view){
        this.view = view;
    }

    @Override
    public void run() {
        view.onImageReady();
    }
}
