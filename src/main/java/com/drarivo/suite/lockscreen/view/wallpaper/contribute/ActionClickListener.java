/*
 * Relays a click to the tag-list controller's listener as onConfirm. The listener is read at click
 * time, and the click is ignored while it is null.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final WallpaperContributeTagListViewController owner;

    ActionClickListener(WallpaperContributeTagListViewController controller) {
        owner = controller;
    }

    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
