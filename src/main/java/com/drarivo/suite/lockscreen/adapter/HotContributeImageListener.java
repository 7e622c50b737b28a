/*
 * Tracks the thumbnail load for one hot-contribute cell and drives its progress bar. The bar
 * appears when loading starts and is hidden on success or on failure, but only when the
 * wallpaper's origin image URL differs from the string the adapter's nameProvider returns. A cell
 * whose origin URL matches that string keeps its bar, as does every cell while nameProvider is
 * null. A cancelled load leaves the bar as it is.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class HotContributeImageListener implements ImageLoadingListener {
    final HotContributeWallpaperAdapter adapter;
    final HotContributeWallpaperAdapter.HotContributeViewHolder holder;
    final Wallpaper wallpaper;

    HotContributeImageListener(HotContributeWallpaperAdapter adapter, HotContributeWallpaperAdapter.HotContributeViewHolder hcHolder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = hcHolder;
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
