/*
 * Posted once the sharp bitmap is decoded. It shows the bitmap on the handler's thread, or reports
 * onError when the bitmap is null or already recycled; the load task goes on to the blur step
 * either way.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class ShowSharpImageTask implements Runnable {
    final WallpaperLoadTask owner;

    ShowSharpImageTask(WallpaperLoadTask wallpaperLoadTask) {
        owner = wallpaperLoadTask;
    }

    public void run() {
        if (owner.owner.sharpBitmap != null && !owner.owner.sharpBitmap.isRecycled()) {
            owner.owner.imageView.setImageBitmap(owner.owner.sharpBitmap);
        } else if (owner.owner.listener != null) {
            owner.owner.listener.onError();
        }
    }
}
