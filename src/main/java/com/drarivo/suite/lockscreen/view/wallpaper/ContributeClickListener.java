/*
 * Handles a tap on the contribute control: unless ClickThrottle reports a rapid repeat, it calls
 * the controller's contributeListener.onDone() when one is set and logs the
 * WallpaperContributeViaWallpaper analytics event.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;

class ContributeClickListener implements View.OnClickListener{
    final WallpaperContentViewController controller;

    ContributeClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()) {
            // A null contributeListener only skips the callback; the analytics event is still
            // sent.
            if(controller.contributeListener != null) {
                controller.contributeListener.onDone();
            }
            MobclickAgent.onEvent(controller.getContext(), "WallpaperContributeViaWallpaper");
        }
    }
}
