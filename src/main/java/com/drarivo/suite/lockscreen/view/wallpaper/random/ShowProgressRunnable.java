/*
 * Posted when a set-wallpaper click finds a load already running, so the progress box, when there
 * is one, shows while the click waits.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    final SetWallpaperClickListener clickListener;

    ShowProgressRunnable(SetWallpaperClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        if (clickListener.view.progressBox != null) {
            clickListener.view.progressBox.setVisibility(View.VISIBLE);
        }
    }
}
