/*
 * Click handler for a row's content area. It shows the row's progress bar and asks the adapter's
 * action listener to apply the wallpaper, with a PhotographyPerformCallback that hides the bar on
 * completion.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class PhotographyPerformClickListener implements View.OnClickListener {
    final PhotographyWallpaperAdapter2 owner;
    final PhotographyWallpaperAdapter2.PhotographyViewHolder holder;
    final Wallpaper wallpaper;

    PhotographyPerformClickListener(PhotographyWallpaperAdapter2 owner,
            PhotographyWallpaperAdapter2.PhotographyViewHolder holder, Wallpaper wallpaper) {
        this.owner = owner;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // The bar is shown before the listener check, and only the callback's onComplete hides it
        // again.
        holder.progressBar.setVisibility(View.VISIBLE);
        if (owner.actionListener != null) {
            owner.actionListener.onWallpaperApply(wallpaper, new PhotographyPerformCallback(this));
        }
    }
}
