package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class SecondTabClickListener implements View.OnClickListener {
    final WallpaperContentViewController controller;

    SecondTabClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()){
            // Tapping the tab of page 1 while it is already shown asks the adapter to
            // refresh that page instead of calling setCurrentItem.
            if(controller.viewPager.getCurrentItem() == 1) {
                controller.pagerAdapter.refreshPage(1);
            } else {
                controller.viewPager.setCurrentItem(1);
            }
        }
    }
}
