/*
 * Handles a tap on a row's like box. A tap inside the throttle window given as 500 is ignored.
 * Otherwise the wallpaper goes to the adapter's clickListener with a NiceResultCallback that plays
 * the result back into this listener's holder.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class NiceClickListener implements android.view.View.OnClickListener {
    final EverydayWallpaperAdapter adapter;
    final Wallpaper wallpaper;
    final com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter.ViewHolder holder;

    NiceClickListener(EverydayWallpaperAdapter adapter,
                      Wallpaper wallpaper,
                      com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(ClickThrottle.isRapidClick(500)){
            return;
        }

        // With no clickListener the tap does nothing and no callback is created.
        if (adapter.clickListener == null)
            return;
        adapter.clickListener.onWallpaperClick(wallpaper, new NiceResultCallback(this));
    }
}
