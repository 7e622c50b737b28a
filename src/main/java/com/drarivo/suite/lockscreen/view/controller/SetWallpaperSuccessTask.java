/*
 * Applies the result of ProcessWallpaperTask once it is posted to the owner's handler. With a
 * LockScreenViewController registered under its class name, it records success events, sets the
 * original and blurred drawables, and queues a description query. It also posts
 * WallpaperChangedPoster 500 ms later. Afterwards it clears the pending URL, completes the
 * callback and refreshes the content view when present, whether or not the controller was found.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;

class SetWallpaperSuccessTask implements Runnable {
    final ProcessWallpaperTask task;

    final Drawable drawable;
    final Drawable thumbnailDrawable;

    SetWallpaperSuccessTask(ProcessWallpaperTask processWallpaperTask, Drawable drawable, Drawable drawable2) {
        this.task = processWallpaperTask;
        this.drawable = drawable;
        this.thumbnailDrawable = drawable2;
    }

    public void run() {
        // A missing LockScreenViewController skips only the apply step. The pending URL is still
        // cleared so onPageItemClicked accepts the next wallpaper.
        LockScreenViewController lockScreenViewController = (LockScreenViewController) this.task.owner.getHost().getViews().get(LockScreenViewController.class.getName());
        if (lockScreenViewController != null) {
            if (this.task.wallpaper != null) {
                // Type 0, 1, 2 or 3 selects one extra source event; for example, type 2 logs
                // SetWallpaperSuccessfulFromPhotography before the general event.
                if (this.task.wallpaper.getType() == 0) {
                    MobclickAgent.onEvent(this.task.owner.getContext(), "SetWallpaperSuccessfulFromEveryday");
                } else if (this.task.wallpaper.getType() == 1) {
                    MobclickAgent.onEvent(this.task.owner.getContext(), "SetWallpaperSuccessfulFromHotContribute");
                } else if (this.task.wallpaper.getType() == 2) {
                    MobclickAgent.onEvent(this.task.owner.getContext(), "SetWallpaperSuccessfulFromPhotography");
                } else if (this.task.wallpaper.getType() == 3) {
                    MobclickAgent.onEvent(this.task.owner.getContext(), "SetWallpaperSuccessfulFromCategory");
                }
            }
            MobclickAgent.onEvent(this.task.owner.getContext(), "SetWallpaperSuccessful");
            lockScreenViewController.setWallpaper(this.drawable, this.thumbnailDrawable, this.task.wallpaper, true);
            this.task.owner.fetchWallpaperDescription(this.task.wallpaper);
            this.task.owner.getHandler().postDelayed(new WallpaperChangedPoster(this), 500l);
        }
        this.task.owner.pendingImageUrl = "";
        if (this.task.callback != null) {
            this.task.callback.onComplete();
        }
        if (this.task.owner.contentView != null) {
            this.task.owner.contentView.refreshContent();
        }
    }
}
