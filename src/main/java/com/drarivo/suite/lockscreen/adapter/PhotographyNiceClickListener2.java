/*
 * Click handler for a row's count box. It forwards a nice request for its wallpaper to the
 * adapter's click listener, passing a PhotographyNiceCallback to handle the result.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class PhotographyNiceClickListener2 implements View.OnClickListener {
    final PhotographyWallpaperAdapter2 owner;
    final Wallpaper wallpaper;
    final PhotographyWallpaperAdapter2.PhotographyViewHolder holder;

    PhotographyNiceClickListener2(PhotographyWallpaperAdapter2 owner,
                            Wallpaper wallpaper, PhotographyWallpaperAdapter2.PhotographyViewHolder holder) {
        this.owner = owner;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeats, as ClickThrottle judges them with 500, are dropped before any request is
        // sent, and with no click listener the click does nothing.
        if (ClickThrottle.isRapidClick(500)) {
            return;
        }
        if (owner.clickListener != null) {
            owner.clickListener.onWallpaperClick(wallpaper, new PhotographyNiceCallback(this));
        }
    }
}
