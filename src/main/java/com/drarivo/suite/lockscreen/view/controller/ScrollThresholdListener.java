/*
 * Scroll listener that saves the root controller's selections once a scroll reaches the device
 * touch slop in either direction; edge changes are ignored.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.view.wallpaper.BaseSwipePanelView;

class ScrollThresholdListener implements BaseSwipePanelView.OnMyScrollListener {
    ScrollThresholdListener(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onEdgeChanged(boolean isDragging) {
    }

    @Override
    public void onScrolled(int scrollY) {
        // Math.abs treats both directions alike: with a slop of 8, a scrollY of -8 saves and 7
        // does not.
        if (Math.abs(scrollY) >= DisplayUtils.getTouchSlop(controller.getContext())) {
            controller.saveSelections();
        }
    }

    final WallpaperRootController controller;
}
