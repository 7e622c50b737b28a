/*
 * Posted by LoadWallpaperRunnable only when animate is true. It shows the progress box, when there
 * is one, while decoding runs.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

    final LoadWallpaperRunnable parent;

    ShowLoadingRunnable(LoadWallpaperRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.view.progressBox != null) {
            parent.view.progressBox.setVisibility(View.VISIBLE);
        }
    }
}
