/*
 * Handles taps on the overlay's root view. After a rapid-click check, it reports the share flag to
 * the callback only once the finish animation has begun and the flipping image is no longer
 * visible.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class RootClickListener implements View.OnClickListener {
    final  WallpaperContributeProgressViewController controller;
    RootClickListener(WallpaperContributeProgressViewController controller) {
        this.controller= controller;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (!controller.isFinishing()) {
            return;
        }
        if (controller.flipImageView.getVisibility() == View.VISIBLE) {
            return;
        }
        if(controller.callback != null) {
            controller.callback.onContribute(controller.shareAllowed);
        }
    }
}
