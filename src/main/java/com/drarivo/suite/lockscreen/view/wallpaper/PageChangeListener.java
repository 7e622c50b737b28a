/*
 * Keeps the tab strip in step with the pager. Selecting a page marks its tab (0 category, 1
 * everyday, 2 hot contribute, 3 photography), dragging moves the strip in proportion to the
 * scroll, and when the pager settles the strip animates to the exact offset for the current page,
 * with controller.currentPage as one tab width.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    final WallpaperContentViewController controller;

    PageChangeListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0) {
            controller.selectCategoryTab(true);
        } else if(position == 1) {
            controller.selectEverydayTab(true);
        } else if(position == 2) {
            controller.selectHotContributeTab(true);
        } else if(position == 3) {
            controller.selectPhotographyTab(true);
        }
    }

    // The tab strip runs opposite to the pages: page 0 sits at three tab widths.
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Each branch reduces to (3 - position - offset) tab widths: a 100 px tab at position 1
        // and offset 0.5 gives 150 px. A zero pixel offset is skipped, and position 3 or more
        // leaves targetX at 0.
        if(offsetPixels > 0) {
            int targetX = 0;
            if(position == 0) {
                targetX = (int) ((1.0F - offset / 3.0F) * 3.0F * (float) controller.currentPage);
            } else if(position == 1) {
                targetX = (int) ((1.0F - offset / 2.0F) * 2.0F * (float) controller.currentPage);
            } else if(position == 2) {
                targetX = (int) ((1.0F - offset) * (float) controller.currentPage);
            }

            controller.tabWidget.scrollTo(targetX, controller.tabWidget.getScrollY());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state; snapping here leaves the strip on an exact multiple
        // of the tab width once motion ends.
        if(state == 0) {
            int selIndex = controller.viewPager.getCurrentItem();
            switch (selIndex) {
                case 0:
                    controller.tabWidget.smoothScrollTo(controller.currentPage * 3);
                    break;
                case 1:
                    controller.tabWidget.smoothScrollTo(controller.currentPage * 2);
                    break;
                case 2:
                    controller.tabWidget.smoothScrollTo(controller.currentPage);
                    break;
                case 3:
                    controller.tabWidget.smoothScrollTo(0);
                    break;
                default:
                    break;
            }
        }
    }
}
