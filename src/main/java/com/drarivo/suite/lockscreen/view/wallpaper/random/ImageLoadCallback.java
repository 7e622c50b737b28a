/*
 * Download callback for the share flow. On success it loads the cached original bitmap and posts
 * ShareImageTask with it to uiHandler. On failure it clears shareImageUrl and posts
 * ImageLoadFailTask. Both paths do nothing once the owner reports the share image as outdated.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

class ImageLoadCallback implements WallpaperDownloader.DownloadCallback{

    final LoadWallpaperTask task;

    ImageLoadCallback(LoadWallpaperTask task){
        this.task = task;
    }

    @Override
    public void onSuccess() {
        if (!task.owner.isShareImageOutdated()) {
            // Lowers the calling thread's priority to 3, below Thread.NORM_PRIORITY of 5, before
            // the image is loaded.
            Thread.currentThread().setPriority(3);
            Bitmap bitmap = ((BitmapDrawable) ImageCache.loadOriginDrawable(task.owner.getContext(), task.path)).getBitmap();
            task.owner.uiHandler.post(new ShareImageTask(this, bitmap));
        }
    }

    @Override
    public void onFailure() {
        if (!task.owner.isShareImageOutdated()) {
            task.owner.shareImageUrl = null;
            task.owner.uiHandler.post(new ImageLoadFailTask(this));
        }
    }
}
