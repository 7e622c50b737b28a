/*
 * Key listener for the root wallpaper screen that turns a back press into closing the top layer:
 * the login view first, then the category detail, then the content view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener7 implements View.OnKeyListener {
    BackKeyListener7(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down event is handled, so one press acts once; the up event and other keys
        // return false and pass on.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.loginView != null && controller.loginView.isVisible()) {
            controller.showContentAnimated();
        } else if (controller.categoryDetailView.isAtTop()) {
            controller.categoryDetailView.closeLeft();
        } else {
            controller.contentView.closeLeft();
        }
        // Each of the three branches consumes the back-down press.
        return true;
    }

    final WallpaperRootController controller;
}
