/*
 * First step of sharing a liked wallpaper. It downloads the image at path and hands the result to
 * ImageLoadCallback. From there the flow passes through ShareImageTask, ShareImageCallback and
 * ShareUrlTask to the stored callback. Each later step reads these fields back through its chain
 * of parent references.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.fragment.WallpaperRandomFragment;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;

class LoadWallpaperTask implements Runnable {

    final WallpaperRandomLovedViewController owner;
    final String path;
    final String name;
    final ShareHelper.Platform platform;
    final WallpaperRandomFragment fragment;
    final WallpaperRandomLovedViewController.ShareImageCallback callback;
    final Wallpaper wallpaper;

    LoadWallpaperTask(WallpaperRandomLovedViewController owner, String path, String name, ShareHelper.Platform platform, WallpaperRandomFragment fragment
            , WallpaperRandomLovedViewController.ShareImageCallback callback, Wallpaper wallpaper){
        this.owner = owner;
        this.path = path;
        this.name = name;
        this.platform = platform;
        this.fragment = fragment;
        this.callback = callback;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {

        // An earlier downloader has its downloads cancelled before owner.imageHelper is replaced
        // by a new one.
        if (owner.imageHelper != null) {
            owner.imageHelper.cancelAll();
            owner.imageHelper = null;
        }

        owner.imageHelper = new WallpaperDownloader();
        owner.imageHelper.download(owner.getContext(), path, new ImageLoadCallback(this));
    }

}
