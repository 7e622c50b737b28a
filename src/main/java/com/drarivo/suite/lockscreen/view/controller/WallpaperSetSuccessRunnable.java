/*
 * Runs on the owner's handler with a cached wallpaper and its blurred copy: it applies them to the
 * lock screen, clears the loading tag, passes the wallpaper to useWallpaper and starts the swipe
 * view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;

class WallpaperSetSuccessRunnable implements Runnable {

    final WallpaperLoadRunnable loader;

    final Drawable original;

    final Drawable blurred;

    WallpaperSetSuccessRunnable(WallpaperLoadRunnable loader, Drawable original, Drawable blurred) {
        this.loader = loader;
        this.original = original;
        this.blurred = blurred;
    }

    @Override
    public void run() {

        // If no lock screen controller is registered under its class name, nothing is applied, but
        // the remaining steps still run.
        LockScreenViewController screenController = (LockScreenViewController) loader.owner.getHost().getViews().get(LockScreenViewController.class.getName());

        if (screenController != null) {

            MobclickAgent.onEvent(loader.owner.getContext(), "WallpaperDownloadSetSuccessful");
            screenController.setWallpaper(original, blurred, loader.wallpaper, true);
        }

        // Clearing the tag lets WallpaperActionHandler accept clicks again.
        loader.owner.adapter.setLoadingTag("");

        WallpaperViewController.useWallpaper(loader.owner, loader.wallpaper);

        loader.owner.swipeView.start();
    }
}
