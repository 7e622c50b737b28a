/*
 * Click handler for the main content area of a hot-contribute cell. It ignores clicks that
 * ClickThrottle flags as rapid, shows the cell's progress bar, and asks the adapter's
 * actionListener to apply the bound wallpaper, passing a callback that hides the bar when the
 * apply completes.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class HotContributeContentClickListener implements View.OnClickListener {
    final HotContributeWallpaperAdapter adapter;
    final HotContributeWallpaperAdapter.HotContributeViewHolder holder;
    final Wallpaper wallpaper;

    HotContributeContentClickListener(HotContributeWallpaperAdapter adapter, HotContributeWallpaperAdapter.HotContributeViewHolder hcHolder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = hcHolder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick())
            return;

        holder.progressBar.setVisibility(View.VISIBLE);
        if (adapter.actionListener != null) {
            adapter.actionListener.onWallpaperApply(wallpaper, new HotContributeContentClickCallback(this));
        }
    }
}
