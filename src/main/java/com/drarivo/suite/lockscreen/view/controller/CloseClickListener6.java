/*
 * Hides the random wallpaper view on click, without trying to close a card first and without
 * logging an event.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class CloseClickListener6 implements View.OnClickListener {
    final WallpaperRandomViewController controller;

    CloseClickListener6(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hide();
    }
}
