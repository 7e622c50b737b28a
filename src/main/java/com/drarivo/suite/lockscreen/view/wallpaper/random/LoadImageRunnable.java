/*
 * Starts downloading view.imageUrl through view.helper, with ImageLoadCallback2 receiving the
 * result. When animate is true it first posts the progress box to show; any Throwable is ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class LoadImageRunnable implements Runnable {

    final WallpaperRandomPreviewView view;
    final boolean animate;

    LoadImageRunnable(WallpaperRandomPreviewView view, boolean animate) {
        this.view = view;
        this.animate = animate;
    }

    @Override
    public void run() {

        try {
            if(animate) {
                view.handler.post(new ShowLoadingOnStartRunnable(this));
            }
            // Stays true until the callback clears it; SetWallpaperClickListener reads it to
            // decide whether to wait or reload.
            view.loaded = true;

            view.helper.download(view.getContext(), view.imageUrl, new ImageLoadCallback2(this));
        } catch (Throwable e) {
        }
    }
}
