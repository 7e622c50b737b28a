/*
 * Tracks the thumbnail load for one photography cell and switches its progress bar. Loading start
 * shows the bar; success or failure hides it only when the wallpaper's origin image URL is not
 * equal to the adapter nameProvider's current string. While nameProvider is null, or for the
 * matching wallpaper, the bar stays visible, and a cancelled load changes nothing.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class PhotographyImageListener implements ImageLoadingListener {
    final PhotographyWallpaperAdapter adapter;
    final PhotographyWallpaperAdapter.PhotographyViewHolder holder;
    final Wallpaper wallpaper;

    PhotographyImageListener(PhotographyWallpaperAdapter adapter, PhotographyWallpaperAdapter.PhotographyViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onLoadingStarted(String arg0, View view) {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String arg0, View view, FailReason failReason) {
        if (adapter.nameProvider != null) {
            if (!wallpaper.getOriginImageUrl().equals(adapter.nameProvider.provideName())) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadingComplete(String arg0, View view, Bitmap bitmap) {
        if (adapter.nameProvider != null) {
            if (!wallpaper.getOriginImageUrl().equals(adapter.nameProvider.provideName())) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String arg0, View view) {
    }
}
