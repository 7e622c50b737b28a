/*
 * On a non-rapid tap it calls controller.closeLeft() and does nothing else; taps that
 * ClickThrottle reports as rapid are dropped.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class RefreshClickListener implements View.OnClickListener {
    final WallpaperContentViewController controller;

    RefreshClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()) {
            controller.closeLeft();
        }
    }
}
