/*
 * Completion step for a downloaded wallpaper, reaching the root controller through the download
 * callback. If the host has a LockScreenViewController registered, it logs analytics, applies the
 * original and blurred drawables, starts a description fetch and schedules a wallpaper-changed
 * notification. Whatever that lookup finds, it then clears the pending URL, completes the callback
 * and refreshes the content view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;

class SetWallpaperSuccessCallbackTask implements Runnable {
    final WallpaperDownloadCallback task;

    final BitmapDrawable drawable;
    final Drawable thumbnailDrawable;

    SetWallpaperSuccessCallbackTask(WallpaperDownloadCallback wallpaperDownloadCallback, BitmapDrawable bitmapDrawable, Drawable drawable) {
        this.task = wallpaperDownloadCallback;
        this.drawable = bitmapDrawable;
        this.thumbnailDrawable = drawable;
    }

    public void run() {
        // The controller is looked up by class name in the host's view map. When absent, nothing
        // is applied, but the cleanup below still runs so later clicks are not blocked.
        LockScreenViewController lockScreenViewController = (LockScreenViewController) this.task.rootOwner.getHost().getViews().get(LockScreenViewController.class.getName());
        if (lockScreenViewController != null) {
            if (this.task.wallpaper != null) {
                // Types 0 to 3 each add one source-specific event before the general one. Any
                // other type, or a null wallpaper, logs only SetWallpaperSuccessful.
                if (this.task.wallpaper.getType() == 0) {
                    MobclickAgent.onEvent(this.task.rootOwner.getContext(), "SetWallpaperSuccessfulFromEveryday");
                } else if (this.task.wallpaper.getType() == 1) {
                    MobclickAgent.onEvent(this.task.rootOwner.getContext(), "SetWallpaperSuccessfulFromHotContribute");
                } else if (this.task.wallpaper.getType() == 2) {
                    MobclickAgent.onEvent(this.task.rootOwner.getContext(), "SetWallpaperSuccessfulFromPhotography");
                } else if (this.task.wallpaper.getType() == 3) {
                    MobclickAgent.onEvent(this.task.rootOwner.getContext(), "SetWallpaperSuccessfulFromCategory");
                }
            }
            MobclickAgent.onEvent(this.task.rootOwner.getContext(), "SetWallpaperSuccessful");
            lockScreenViewController.setWallpaper(this.drawable, this.thumbnailDrawable, this.task.wallpaper, true);
            this.task.rootOwner.fetchWallpaperDescription(this.task.wallpaper);
            // The wallpaper-changed notification waits 500 ms on the same handler, after the new
            // wallpaper is set.
            this.task.rootOwner.getHandler().postDelayed(new WallpaperChangedBroadcastTask(this), 500L);
        }
        this.task.rootOwner.pendingImageUrl = "";
        if (this.task.callback != null) {
            this.task.callback.onComplete();
        }
        if (this.task.rootOwner.contentView != null) {
            this.task.rootOwner.contentView.refreshContent();
        }
    }
}
