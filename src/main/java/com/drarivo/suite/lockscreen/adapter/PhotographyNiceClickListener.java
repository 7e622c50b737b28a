/*
 * Click handler for a photography cell's count box. It returns early when ClickThrottle, given
 * 500, reports a rapid click; otherwise it passes the wallpaper and a result callback for this
 * cell to the adapter's clickListener, if one is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class PhotographyNiceClickListener implements View.OnClickListener {
    final PhotographyWallpaperAdapter adapter;
    final PhotographyWallpaperAdapter.PhotographyViewHolder holder;
    final Wallpaper wallpaper;

    PhotographyNiceClickListener(PhotographyWallpaperAdapter adapter, Wallpaper wallpaper, PhotographyWallpaperAdapter.PhotographyViewHolder holder) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick(500))
            return;

        if (adapter.clickListener != null) {
            adapter.clickListener.onWallpaperClick(wallpaper, new PhotographyNiceResultCallback(this));
        }
    }
}
