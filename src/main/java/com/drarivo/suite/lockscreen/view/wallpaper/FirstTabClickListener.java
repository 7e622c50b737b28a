/*
 * Moves the pager to page 0 on a non-rapid tap; unlike the tab listeners for pages 1 to 3, tapping
 * it while page 0 is current does not refresh that page.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class FirstTabClickListener implements View.OnClickListener {
    final WallpaperContentViewController controller;

    FirstTabClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()) {
            controller.viewPager.setCurrentItem(0);
        }
    }
}
