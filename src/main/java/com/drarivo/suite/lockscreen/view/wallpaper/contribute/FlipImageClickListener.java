/*
 * Closes the contribute progress overlay when its flipping image is tapped. Taps that
 * ClickThrottle reports as too rapid are ignored, and hiding also cancels any running upload.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class FlipImageClickListener implements View.OnClickListener{
    final WallpaperContributeProgressViewController controller;
    FlipImageClickListener(WallpaperContributeProgressViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        controller.hide();
    }
}
