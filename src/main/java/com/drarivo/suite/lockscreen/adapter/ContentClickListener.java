/*
 * Handles a tap on a wallpaper row. It ignores rapid repeat taps, shows the row's progress bar,
 * and then passes the wallpaper to the adapter's actionListener to be applied. With it goes a
 * WallpaperHideCallback built from this listener, which reaches the same adapter and holder.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class ContentClickListener implements android.view.View.OnClickListener {
    final EverydayWallpaperAdapter adapter;
    final com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter.ViewHolder holder;
    final Wallpaper wallpaper;

    ContentClickListener(EverydayWallpaperAdapter adapter, com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter.ViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View view) {
        // Uses ClickThrottle's default window, unlike the like box, which passes 500.
        if (ClickThrottle.isRapidClick())
            return;
        holder.progressBar.setVisibility(View.VISIBLE);
        if (adapter.actionListener == null)
            return;
        adapter.actionListener.onWallpaperApply(wallpaper, new WallpaperHideCallback(this));
    }
}
