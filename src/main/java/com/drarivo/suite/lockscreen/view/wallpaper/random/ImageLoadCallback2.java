/*
 * Receives the result of the download that LoadImageRunnable starts. On success it decodes with
 * that runnable's animate flag and ignores any error. In both outcomes it clears loaded and posts
 * a task that hides the progress box.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

class ImageLoadCallback2 implements WallpaperDownloader.DownloadCallback {

    final LoadImageRunnable parent;

    ImageLoadCallback2(LoadImageRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {

        // If the view is GONE when the download succeeds, nothing runs, so loaded and the progress
        // box are left as they were.
        if (parent.view.getVisibility() != View.GONE) {
            try {
                parent.view.decodeImage(parent.animate);
            } catch (Throwable error) {
                error.printStackTrace();
            } finally {
                parent.view.loaded = false;
                parent.view.handler.post(new HideLoadingAfterLoadRunnable(this));
            }
        }
    }

    @Override
    public void onFailure() {
        parent.view.loaded = false;
        parent.view.handler.post(new HideLoadingAfterFailRunnable(this));
    }
}
