/*
 * Handles taps on the tab for page 2: a non-rapid tap while page 2 is already current asks the
 * adapter to refresh that page, otherwise the pager is switched to it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class ThirdTabClickListener implements View.OnClickListener {
    final WallpaperContentViewController controller;

    ThirdTabClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()) {
            if(controller.viewPager.getCurrentItem() == 2) {
                controller.pagerAdapter.refreshPage(2);
            } else {
                controller.viewPager.setCurrentItem(2);
            }
        }
    }
}
