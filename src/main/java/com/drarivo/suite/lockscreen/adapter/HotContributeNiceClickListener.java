/*
 * Click handler for a hot-contribute cell's count box. It drops clicks that ClickThrottle, called
 * with 500, flags as rapid, then hands the wallpaper to the adapter's clickListener with a result
 * callback that updates this cell; with no clickListener set, the click does nothing.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class HotContributeNiceClickListener implements View.OnClickListener {
    final HotContributeWallpaperAdapter adapter;
    final Wallpaper wallpaper;
    final HotContributeWallpaperAdapter.HotContributeViewHolder holder;

    HotContributeNiceClickListener(HotContributeWallpaperAdapter adapter, Wallpaper wallpaper, HotContributeWallpaperAdapter.HotContributeViewHolder hcHolder) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
        this.holder = hcHolder;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick(500))
            return;

        if (adapter.clickListener != null) {
            adapter.clickListener.onWallpaperClick(wallpaper, new HotContributeNiceResultCallback(this));
        }
    }
}
