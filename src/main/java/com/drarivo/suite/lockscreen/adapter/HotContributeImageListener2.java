/*
 * Drives a row's progress bar from the thumbnail load of one wallpaper in
 * HotContributeWallpaperAdapter2. The bar is shown when loading starts and hidden after completion
 * or failure, except in the cases noted below.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class HotContributeImageListener2 implements ImageLoadingListener {
    final HotContributeWallpaperAdapter2 owner;
    final HotContributeWallpaperAdapter2.HotContributeViewHolder holder;
    final Wallpaper wallpaper;

    HotContributeImageListener2(HotContributeWallpaperAdapter2 owner,
            HotContributeWallpaperAdapter2.HotContributeViewHolder holder, Wallpaper wallpaper) {
        this.owner = owner;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // The bar stays up when the adapter has no NameProvider, or when this wallpaper's origin
        // URL equals the provider's name, so only that named wallpaper keeps its spinner.
        if (owner.listener != null
                && !wallpaper.getOriginImageUrl().equals(owner.listener.provideName())) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (owner.listener != null
                && !wallpaper.getOriginImageUrl().equals(owner.listener.provideName())) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled load leaves the bar in whatever state it had.
     */
    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
