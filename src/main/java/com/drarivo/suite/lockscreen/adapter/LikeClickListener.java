/*
 * Handles a tap on a row's like box. Taps that pass the isRapidClick(500) throttle go to the
 * adapter's clickListener together with a LikeResultCallback, which later updates the same holder;
 * with no listener set, the tap does nothing.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class LikeClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    final Wallpaper wallpaper;
    final EverydayAdapter.EverydayViewHolder holder;

    LikeClickListener(EverydayAdapter theAdapter, Wallpaper theWallpaper, EverydayAdapter.EverydayViewHolder theHolder) {
        adapter = theAdapter;
        wallpaper = theWallpaper;
        holder = theHolder;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick(500)) {
            return;
        }
        if (adapter.clickListener != null) {
            adapter.clickListener.onWallpaperClick(wallpaper, new LikeResultCallback(this));
        }
    }
}
