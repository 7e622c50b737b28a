/*
 * Close button handler for the random wallpaper view, with the same order as the back key: an open
 * card is closed first, otherwise a close event is logged and the view hides.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CloseButtonListener implements View.OnClickListener {
    final WallpaperRandomViewController controller;

    CloseButtonListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.contentController == null || !controller.contentController.tryCloseCurrentCard()) {
            // The "status" parameter comes from the content controller, so without one the event
            // is logged with no parameters.
            if (controller.contentController != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("status", controller.contentController.getClosedStatus());
                MobclickAgent.onEvent(controller.getContext(), "WallpaperRandomClosedByBtn", map);
            } else {
                MobclickAgent.onEvent(controller.getContext(), "WallpaperRandomClosedByBtn");
            }
            controller.hide();
        }
    }
}
