/*
 * Click handler that, unless ClickThrottle reports a rapid repeat click, calls snapToCenter on the
 * owning controller.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class DeclareClickListener implements View.OnClickListener {
    final WallpaperRandomLovedViewController owner;

    DeclareClickListener(WallpaperRandomLovedViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            owner.snapToCenter();
        }
    }
}
