/*
 * Handles taps on the tab for page 3: a non-rapid tap while page 3 is already current asks the
 * adapter to refresh that page, otherwise the pager is switched to it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class LastTabClickListener implements View.OnClickListener {
    final WallpaperContentViewController controller;

    LastTabClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()) {
            if(controller.viewPager.getCurrentItem() == 3) {
                controller.pagerAdapter.refreshPage(3);
            } else {
                controller.viewPager.setCurrentItem(3);
            }
        }
    }
}
