/*
 * Runs on the owner's handler once a downloaded wallpaper and its blurred copy are ready: it
 * applies both to the lock screen, clears the loading tag, passes the wallpaper to useWallpaper
 * and starts the swipe view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;

class DownloadSetSuccessRunnable implements Runnable {

    final WallpaperDownloadCallback callback;

    final BitmapDrawable original;

    final Drawable blurred;

    DownloadSetSuccessRunnable(WallpaperDownloadCallback callback, BitmapDrawable original, Drawable blurred) {
        this.callback = callback;
        this.original = original;
        this.blurred = blurred;
    }

    @Override
    public void run() {

        // The lock screen controller is looked up by class name in the host's view map; if it is
        // absent, nothing is applied, but the tag is still cleared and the other steps still run.
        LockScreenViewController screenController = (LockScreenViewController) callback.owner.getHost().getViews().get(LockScreenViewController.class.getName());

        if (screenController != null) {

            MobclickAgent.onEvent(callback.owner.getContext(), "WallpaperDownloadSetSuccessful");
            screenController.setWallpaper(original, blurred, callback.wallpaper, true);
        }

        callback.owner.adapter.setLoadingTag("");

        WallpaperViewController.useWallpaper(callback.owner, callback.wallpaper);

        callback.owner.swipeView.start();
    }
}
