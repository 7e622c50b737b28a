/*
 * On a tap that ClickThrottle does not flag as rapid, calls the controller's closeLeft; rapid
 * repeats are ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;
import com.garvinex.suite.utils.device.ClickThrottle;

class RefreshClickListener2 implements View.OnClickListener {

    final WallpaperCategoryDetailViewController owner;

    RefreshClickListener2(final WallpaperCategoryDetailViewController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {
            this.owner.closeLeft();
        }
    }
}
