/*
 * Handles a tap on an EverydayAdapter row. It ignores rapid repeat taps, shows that row's progress
 * bar, and asks the adapter's actionListener to apply the wallpaper. It hands over a
 * LoadingHideCallback that hides the bar once the apply completes.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class DetailClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    final EverydayAdapter.EverydayViewHolder holder;
    final Wallpaper wallpaper;

    DetailClickListener(EverydayAdapter theAdapter, EverydayAdapter.EverydayViewHolder theHolder, Wallpaper theWallpaper) {
        adapter = theAdapter;
        holder = theHolder;
        wallpaper = theWallpaper;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        this.holder.progressBar.setVisibility(View.VISIBLE);
        if (adapter.actionListener != null) {
            adapter.actionListener.onWallpaperApply(wallpaper, new LoadingHideCallback(this));
        }
    }
}
