/*
 * Handles the back key on the random wallpaper view. The content controller first gets a chance to
 * close an open card, and only when no card closes is an analytics close event logged and the view
 * hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class BackKeyListener6 implements View.OnKeyListener {
    final WallpaperRandomViewController controller;

    BackKeyListener6(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only ACTION_DOWN of back is handled, so one key press triggers the close path once and
        // the matching ACTION_UP is left alone.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With no content controller the view closes straight away; a true result from
            // tryCloseCurrentCard means a card was closed and the view stays.
            if (controller.contentController == null || !controller.contentController.tryCloseCurrentCard()) {
                if (controller.contentController != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("status", controller.contentController.getClosedStatus());
                    MobclickAgent.onEvent(controller.getContext(), "WallpaperRandomClosedByBackPress", map);
                } else {
                    MobclickAgent.onEvent(controller.getContext(), "WallpaperRandomClosedByBackPress");
                }
                // A running animator is cancelled before hide() starts its own teardown.
                if (controller.animator != null && controller.animator.isRunning()) {
                    controller.animator.cancel();
                }
                controller.hide();
            }
            // Back down is consumed whether a card or the whole view closed; other keys return
            // false.
            consumed = true;
        }
        return consumed;
    }
}
