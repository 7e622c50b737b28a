/*
 * Background step of the share pipeline for images already in the origin cache. It loads the
 * cached drawable for the cropped share URL, takes its bitmap and posts a ShareImageRunnable to
 * the controller's UI handler. The description, platform, card, callback and wallpaper ride along
 * in its fields for the later steps to read.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.fragment.WallpaperRandomFragment;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class LoadShareBitmapRunnable implements Runnable {
    final WallpaperRandomLovedViewController owner;
    final String imageUrl;
    final String description;
    final ShareHelper.Platform platform;
    final WallpaperRandomFragment card;
    final WallpaperRandomLovedViewController.ShareImageCallback callback;
    final Wallpaper wallpaper;

    LoadShareBitmapRunnable(WallpaperRandomLovedViewController owner, String imageUrl, String description, ShareHelper.Platform platform, WallpaperRandomFragment card, WallpaperRandomLovedViewController.ShareImageCallback callback, Wallpaper wallpaper) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.description = description;
        this.platform = platform;
        this.card = card;
        this.callback = callback;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        // Drops the worker thread below normal priority (5) so decoding competes less with the UI
        // thread.
        Thread.currentThread().setPriority(3);

        Drawable drawable = ImageCache.loadOriginDrawable(owner.getContext(), imageUrl);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        owner.uiHandler.post(new ShareImageRunnable(this, bitmap));
    }
}
