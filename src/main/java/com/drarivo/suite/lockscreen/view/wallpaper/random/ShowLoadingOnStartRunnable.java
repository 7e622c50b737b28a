/*
 * Posted by LoadImageRunnable only when animate is true. It shows the progress box, when there is
 * one, before the download starts.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class ShowLoadingOnStartRunnable implements Runnable {

    final LoadImageRunnable parent;

    ShowLoadingOnStartRunnable(LoadImageRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.view.progressBox != null) {
            parent.view.progressBox.setVisibility(View.VISIBLE);
        }
    }
}
