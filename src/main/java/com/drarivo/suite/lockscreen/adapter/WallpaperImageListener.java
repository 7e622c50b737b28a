/*
 * Tracks one row's thumbnail load and toggles its progress bar. The bar is shown when loading
 * starts and left alone on cancel. On completion or failure it is hidden unless the adapter's
 * filterProvider names this wallpaper's origin URL.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class WallpaperImageListener implements ImageLoadingListener {
    /**
     * Holder and wallpaper are fixed at bind time. If the row is recycled before the load ends,
     * this listener still updates that same holder.
     */
    final EverydayWallpaperAdapter adapter;
    final com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter.ViewHolder holder;
    final Wallpaper wallpaper;

     WallpaperImageListener(EverydayWallpaperAdapter adapter, com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter.ViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onLoadingCancelled(String s, View view) { }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // 8 is View.GONE. The bar is hidden unless a filterProvider is set whose name equals
        // the origin URL; in that case it stays visible.
        if(adapter.filterProvider == null || !wallpaper.getOriginImageUrl().equals(adapter.filterProvider.provideName()))
        holder.progressBar.setVisibility(8);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
        // Uses the same rule as completion, so a failed load also hides the bar unless this
        // wallpaper matches the filter name.
        if(adapter.filterProvider == null || !wallpaper.getOriginImageUrl().equals(adapter.filterProvider.provideName()))
        holder.progressBar.setVisibility(8);
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // 0 is View.VISIBLE.
        holder.progressBar.setVisibility(0);
    }
}
