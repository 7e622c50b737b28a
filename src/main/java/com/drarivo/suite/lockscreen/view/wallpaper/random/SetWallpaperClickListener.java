/*
 * Handles clicks that ClickThrottle does not reject. Each one sets pending, logs an analytics
 * event and moves on when both drawables exist. If the original is missing it sets pendingReload,
 * then shows progress when a load is already running or starts loadImage(true) when none is. If
 * only the blurred drawable is missing it calls loadAsync(true).
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;

class SetWallpaperClickListener implements View.OnClickListener {

    final WallpaperRandomPreviewView view;

    SetWallpaperClickListener(WallpaperRandomPreviewView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            view.pending = true;
            MobclickAgent.onEvent(view.getContext(), "WallpaperRandomSetWallpaper");
            if (view.originalDrawable != null && view.blurredDrawable != null) {
                view.onImageReady();
            } else if (view.originalDrawable == null) {
                view.pendingReload = true;
                // Image is loading, wait
                if (view.loaded) {

                    view.handler.post(new ShowProgressRunnable(this));

                } else {
                    // Not loaded, reload
                    view.loadImage(true);
                }
            } else {
                // Blurred drawable missing
                view.loadAsync(true);
            }
        }
    }
}
