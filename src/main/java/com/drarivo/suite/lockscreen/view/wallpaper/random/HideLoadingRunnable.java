/*
 * Posted from the finally block of LoadWallpaperRunnable, so the progress box is hidden whether
 * decoding succeeded or threw.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final LoadWallpaperRunnable parent;

    HideLoadingRunnable(LoadWallpaperRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.view.progressBox != null) {
            parent.view.progressBox.setVisibility(View.GONE);
        }
    }
}
