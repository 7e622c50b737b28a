/*
 * Releases the content controller's bitmaps when run, and skips the call if that controller was
 * never created.
 */
package com.drarivo.suite.lockscreen.activity;

class WallpaperContributeHideRunnable implements Runnable {
    final WallpaperContributeActivity activity;

    WallpaperContributeHideRunnable(WallpaperContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentController != null) {
            activity.contentController.recycleBitmaps();
        }
    }
}
